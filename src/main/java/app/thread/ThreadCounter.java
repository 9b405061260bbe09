/*
 * The contract for a per-thread count that can be adjusted, tested and released.
 */
package app.thread;

public interface ThreadCounter {
    void increment();
    void decrement();
    boolean isInUse();
    void release();
}
