/*
 * Gives each thread its own Stack without ThreadLocal, using a Hashtable keyed by Thread and
 * guarded by the store's lock.
 */
package app.thread;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

public class PlainStackStore implements ThreadStackStore {
    public static final int CLEANUP_LIMIT = 20000;
    public static final int MIN_CLEANUP_THRESHOLD = 100;

    public Hashtable stacks = new Hashtable();

    public int accessCount = 0;
    public Thread lastThread;

    public Stack currentStack;

    public synchronized Stack getStack() {
        // Repeated calls from the same thread reuse the cached stack; only a switch to another
        // thread does a lookup and counts toward cleanup.
        if (Thread.currentThread() != lastThread) {
            lastThread = Thread.currentThread();
            currentStack = (Stack) stacks.get(lastThread);
            if (currentStack == null) {
                currentStack = new Stack();
                stacks.put(lastThread, currentStack);
            }
            accessCount++;
            int length = Math.max(1, stacks.size());
            // Cleanup runs after max(100, 20000 / map size) thread switches. With 50 threads that
            // is 400 switches; with 500 threads the floor of 100 applies.
            if (accessCount > Math.max(MIN_CLEANUP_THRESHOLD, CLEANUP_LIMIT / length)) {
                // Dead threads are gathered first and removed in a second pass, not while the keys
                // are being enumerated.
                Stack deadThreads = new Stack();
                for (Enumeration e = stacks.keys(); e.hasMoreElements();) {
                    Thread thread = (Thread) e.nextElement();
                    if (!thread.isAlive()) {
                        deadThreads.push(thread);
                    }
                }
                for (Enumeration e = deadThreads.elements(); e.hasMoreElements();) {
                    Object key = e.nextElement();
                    stacks.remove(key);
                }
                accessCount = 0;
            }
        }
        return currentStack;
    }

    public void clear() {
    }
}
