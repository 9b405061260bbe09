/*
 * Lazily creates one shared pair of executors. One is an unbounded cached pool for general tasks
 * and the other a fixed pool of three threads for disk work. Each names its threads through
 * NamedThreadFactory.
 */
package app.util6;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager
{
    public static final String CACHED_THREAD_NAME = "mgmi_i";
    public static final String DISK_THREAD_NAME = "mgmi_d";
    public static final int DISK_THREAD_COUNT = 3;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile ThreadPoolManager instance = null;

    public static ThreadPoolManager getInstance()
    {
        if (instance == null)
        {
            synchronized (ThreadPoolManager.class)
            {
                if (instance == null)
                {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public ExecutorService cachedExecutor;
    public ExecutorService diskExecutor;

    public ThreadPoolManager()
    {
        // With zero core threads and a SynchronousQueue, each task goes to an idle thread or a
        // newly created one; idle threads exit after 60 seconds.
        cachedExecutor = new ThreadPoolExecutor(
                0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(CACHED_THREAD_NAME));

        // Three threads stay alive; extra tasks wait in an unbounded FIFO queue.
        diskExecutor = new ThreadPoolExecutor(
                DISK_THREAD_COUNT, DISK_THREAD_COUNT,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(DISK_THREAD_NAME));
    }

    public void execute(Runnable task)
    {
        cachedExecutor.execute(task);
    }

    public ExecutorService getCachedExecutor()
    {
        return cachedExecutor;
    }

    public ExecutorService getDiskExecutor()
    {
        return diskExecutor;
    }
}
