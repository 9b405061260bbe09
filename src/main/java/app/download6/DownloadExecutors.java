/*
 * Shared thread pool for download work, sized from the CPU count, with threads numbered in
 * creation order.
 */
package app.download6;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadExecutors {
	public static final int cpuCount = Runtime.getRuntime().availableProcessors();
	public static final int corePoolSize = cpuCount + 1;
	public static final int maximumPoolSize = cpuCount * 2 + 1;
	public static final long keepAliveSeconds = 10;

	public static final ThreadFactory threadFactory = new ThreadFactory() {
		private final AtomicInteger threadCounter = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable runnable) {
			return new Thread(runnable, "videodl_downloadSDK#" + threadCounter.getAndIncrement());
		}
	};

	/**
	 * The queue is unbounded, so the pool never grows past corePoolSize: with 4 CPUs it keeps 5
	 * threads and queues further tasks rather than reaching 9.
	 */
	public static final Executor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveSeconds,
			TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
}
