/*
 * Holds one process-wide executor for live playback work, built when the class loads. Every
 * getExecutor call returns that same instance, so all callers share its threads and its bounded
 * queue.
 */
package com.cyvenor.ui.liveroom.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LivePlayThreadPool {
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Pool sizes follow the processor count: 8 processors give 7 core and 17 maximum threads,
     * while 1 processor gives 0 core threads.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT -1;
    private static final int MAX_POOL_SIZE = (CPU_COUNT *2) + 1;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ALivePlay#" + threadNumber.getAndIncrement());
            t.setPriority(Thread.MAX_PRIORITY);
            return t;
        }

    };
    /**
     * Threads above the core count start only after 128 tasks are queued. When the queue is full
     * and the maximum threads are busy, the default policy throws RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<>(128);

    // 线程池执行器
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            WORK_QUEUE, THREAD_FACTORY);

    static {
        // Core threads also exit after 30 idle seconds, so an idle pool ends up with no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ExecutorService getExecutor(){
        return executor;
    }
}
