/*
 * Counts per thread without ThreadLocal, keeping one ThreadCounterEntry per Thread in a Hashtable.
 * Every operation fetches its entry through the synchronized getCounter, so increment, decrement
 * and isInUse each touch only the calling thread's count.
 */
package app.thread;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ThreadCounterRegistry implements ThreadCounter {
    public static final int CLEANUP_LIMIT = 20000;
    public static final int MIN_CLEANUP_THRESHOLD = 100;

    public Hashtable counters = new Hashtable();

    public int accessCount = 0;
    public Thread lastThread;

    public ThreadCounterEntry currentCounter;

    public void increment() {
        getCounter().count++;
    }

    public void decrement() {
        getCounter().count--;
    }

    public boolean isInUse() {
        // A thread that has never incremented gets a new entry with count 0, so this returns
        // false. One increment followed by one decrement also returns false.
        return getCounter().count != 0;
    }

    /**
     * Does nothing; entries leave the map only through the dead-thread sweep in getCounter.
     */
    public void release() {
    }


    public static class ThreadCounterEntry {
        public int count = 0;
    }

    // Looks up the calling thread's counter and now and then drops the entries of dead threads
    public final synchronized ThreadCounterEntry getCounter() {
        // Calls from the same thread return the cached entry. Only a thread switch counts toward
        // the sweep, whose threshold is max(100, 20000 / entries), which is 200 for 100 entries.
        if (Thread.currentThread() != lastThread) {
            lastThread = Thread.currentThread();
            currentCounter = (ThreadCounterEntry) counters.get(lastThread);
            if (currentCounter == null) {
                currentCounter = new ThreadCounterEntry();
                counters.put(lastThread, currentCounter);
            }
            accessCount++;
            int length = Math.max(1, counters.size());
            if (accessCount > Math.max(MIN_CLEANUP_THRESHOLD, CLEANUP_LIMIT/length)) {
                List deadThreads = new ArrayList();
                for (Enumeration e = counters.keys(); e.hasMoreElements();) {
                    Thread thread = (Thread) e.nextElement();
                    if (!thread.isAlive()) {
                        deadThreads.add(thread);
                    }
                }
                Iterator iterator = deadThreads.iterator();
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    counters.remove(key);
                }
                accessCount = 0;
            }
        }
        return currentCounter;
    }
}
