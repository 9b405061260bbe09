/*
 * Runs submitted tasks one at a time, in submission order, on a single pool thread with maximum
 * priority, named "pool-TaskExecutor-thread-" plus a counter starting at 1. Up to 100 tasks can
 * wait in the queue. Once the queue is full, execute drops new tasks without blocking or throwing.
 */
package app.core2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    public static class NamedThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String poolName) {
            namePrefix = "pool-" + poolName + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, namePrefix + threadCounter.getAndIncrement());
            t.setPriority(Thread.MAX_PRIORITY);
            return t;
        }
    }

    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(100));

    static {
        executor.setThreadFactory(new NamedThreadFactory("TaskExecutor"));
        // Without this, the 30-second keep-alive would not apply to the only thread, so it would
        // never exit when idle. The next submit starts a new thread.
        executor.allowCoreThreadTimeOut(true);
    }

    // Drops the task when the queue is full.
    public static void execute(Runnable runnable) {
        if (executor.getQueue().remainingCapacity() <= 0) {
            return;
        }
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // Queue filled up between the check and the submit; drop the task.
        }
    }
}
