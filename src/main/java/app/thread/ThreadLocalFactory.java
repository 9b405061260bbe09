/*
 * A factory for a per-thread counter and a per-thread stack store.
 */
package app.thread;

public interface ThreadLocalFactory {
    ThreadCounter createCounter();
    ThreadStackStore createStack();
}
