package app.thread;

/**
 * Factory whose counters and stacks keep per-thread state in hashtables instead of ThreadLocal.
 */
public class PlainThreadFactory implements ThreadLocalFactory {
    /**
     * Each call returns a new registry, so no state is shared between calls.
     */
    public ThreadCounter createCounter() {
        return new ThreadCounterRegistry();
    }

    public ThreadStackStore createStack() {
        return new PlainStackStore();
    }
}
