/*
 * Builds the counter and stack store on java.lang.ThreadLocal. Its initialValue gives each thread
 * a new CounterState or Stack on first access. The constructors that take a sentinel are passed
 * null here and simply delegate to the no-argument ones.
 */
package app.thread;

import java.util.Stack;

public class ThreadLocalFactoryImpl implements ThreadLocalFactory {
    public ThreadCounter createCounter() {
        return new ThreadLocalCounter(null);
    }

    public ThreadStackStore createStack() {
        return new ThreadLocalStack(null);
    }

    public static class ThreadLocalCounter extends ThreadLocal implements ThreadCounter {
        public ThreadLocalCounter() {
        }

        public ThreadLocalCounter(ThreadLocalSentinel sentinel) {
            this();
        }

        public void increment() {
            // Changes the thread's own CounterState in place, so no set call is needed.
            getState().count++;
        }

        public void decrement() {
            getState().count--;
        }

        public boolean isInUse() {
            return getState().count != 0;
        }

        /**
         * Removing the value means this thread's next access starts again from a new count of 0.
         */
        public void release() {
            remove();
        }

        public static class CounterState {
            public int count = 0;
        }

        public CounterState getState() {
            return (CounterState) get();
        }

        public Object initialValue() {
            return new CounterState();
        }
    }

    public static class ThreadLocalStack extends ThreadLocal implements ThreadStackStore {
        public ThreadLocalStack() {
        }

        public ThreadLocalStack(ThreadLocalSentinel sentinel) {
            this();
        }

        public Stack getStack() {
            return (Stack) get();
        }

        /**
         * After remove, the next getStack on this thread returns a new empty Stack.
         */
        public void clear() {
            remove();
        }

        public Object initialValue() {
            return new Stack();
        }
    }
}
