/*
 * Supplies process-wide executors: a bounded, low-priority worker pool and a scheduled pool, both
 * sized from the processor count, plus a Handler on the main looper. Each pool is a nested class
 * whose static INSTANCE is built when that class first loads. getExecutor and getScheduledExecutor
 * return the executor held by that shared instance, so callers share its threads and queue.
 */
package app.monitor2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    public static final int CPU_COUNT;
    /**
     * Idle worker-pool threads above the core size end after this many seconds.
     */
    public static final int KEEP_ALIVE_SECONDS = 30;
    public static final Handler MAIN_HANDLER;
    public static final int CORE_POOL_SIZE;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // Clamped to the range 1 to 2: 8 processors give 2, 1 gives 1, and max(1, …) keeps a zero
        // count from producing a pool of 0.
        CORE_POOL_SIZE = Math.min(Math.max(1, CPU_COUNT), 2);
        // Bound to the main looper, so work posted through it runs on the UI thread.
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    public static int getCorePoolSize() {
        return CORE_POOL_SIZE;
    }

    public static ExecutorService getExecutor() {
        return WorkerPool.getExecutor(WorkerPool.getInstance());
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return ScheduledPool.getScheduler(ScheduledPool.getInstance());
    }

    public static class WorkerPool {
        public static WorkerPool INSTANCE = new WorkerPool();
        public ExecutorService executor;

        public WorkerPool() {
            ThreadFactory factory = new ThreadFactory() {
                // Numbers threads from 1 in creation order within this pool.
                public final AtomicInteger counter = new AtomicInteger(1);

                @Override
                public Thread newThread(@NonNull Runnable runnable) {
                    Thread thread = new Thread(runnable, "mgtv_xapm #" + counter.getAndIncrement());
                    thread.setPriority(Thread.MIN_PRIORITY);
                    return thread;
                }
            };
            // Core size is CORE_POOL_SIZE and the maximum is 2*core+1, e.g. 2 and 5. A
            // ThreadPoolExecutor adds threads above the core only once the 64-slot queue is full.
            // When the queue and all threads are busy, the default policy rejects the task with
            // RejectedExecutionException.
            executor = new ThreadPoolExecutor(getCorePoolSize(), getCorePoolSize() * 2 + 1, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(64), factory);
        }

        public static WorkerPool getInstance() {
            return INSTANCE;
        }

        public static ExecutorService getExecutor(WorkerPool pool) {
            return pool.executor;
        }
    }

    public static class ScheduledPool {
        public static ScheduledPool INSTANCE = new ScheduledPool();
        public ScheduledExecutorService scheduler;

        public ScheduledPool() {
            // Fixed core of CORE_POOL_SIZE threads made by the default factory, so these keep
            // normal priority and default names.
            scheduler = Executors.newScheduledThreadPool(getCorePoolSize());
        }

        public static ScheduledPool getInstance() {
            return INSTANCE;
        }

        public static ScheduledExecutorService getScheduler(ScheduledPool pool) {
            return pool.scheduler;
        }
    }
}
