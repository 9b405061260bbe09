/*
 * Returns the calling thread's Stack and provides a clear hook for that thread's state.
 */
package app.thread;

import java.util.Stack;

public interface ThreadStackStore {
    Stack getStack();
    void clear();
}
