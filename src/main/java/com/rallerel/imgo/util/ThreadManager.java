/*
 * Provides the app's shared background thread pools and a main-thread handler for running work.
 * Each nested executor class holds one ThreadPoolExecutor, built by its static instance when that
 * class is first touched, and the static getters on the outer class return those pools. The pools
 * differ in core and maximum size, bounded queue length, thread priority and thread name prefix.
 * Rejected tasks are dropped, and when sThreadDebugMode is on a toast is posted through the shared
 * main-looper handler instead. The post methods wrap a Runnable in a tagged Message so that this
 * handler runs it on the main thread.
 */
package com.rallerel.imgo.util;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.AppContext;

import app.util7.Logger2;

public class ThreadManager implements Serializable {

    /**
     * Message code that marks a message as carrying a Runnable for the main-thread handler;
     * handleMessage ignores messages with any other code.
     */
    private static final int WHAT_HANDLER_POST = 1;

    // 线程数量
    private static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * At least 4 core threads, otherwise one fewer than the processor count: 2 processors give 4,
     * 8 give 7. The network, SDK, common and VOD pools are sized from this.
     */
    private static int CORE_POOL_SIZE = Math.max(4, CPU_COUNT - 1);
    /**
     * Idle time after which threads above the core size exit; core threads stay, since no pool
     * enables core-thread timeout.
     */
    private static int KEEP_ALIVE_SECONDS = 30;

    /**
     * Read when a pool is constructed, to pick its queue capacity, and again on every rejection,
     * to decide whether to toast. Each pool is built once, on first use of its class, so setting
     * this afterwards changes only the toasts, not the queue sizes of pools already built.
     */
    public static boolean sThreadDebugMode = false;

    static {
        // Fallback when the processor count is not positive: 8 on Android O and later, 6 before,
        // giving a core size of 7 or 5. CORE_POOL_SIZE has to be recomputed here because its
        // initializer already ran with the bad count.
        if (CPU_COUNT <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CPU_COUNT = 8;
            } else {
                CPU_COUNT = 6;
            }
            CORE_POOL_SIZE = Math.max(4, CPU_COUNT - 1);
        }
    }

    /**
     * True only when called on the thread that owns the main looper.
     */
    public static boolean checkMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Runs the task on the common pool; if that pool's threads and queue are all full, the task is
     * dropped without an exception.
     */
    public static void execute(Runnable runnable) {
        getCommonExecutorService().execute(runnable);
    }

    /**
     * Same as execute but on the minimum-priority statistics pool.
     */
    public static void executeStatistics(Runnable runnable) {
        getStatisticsThreadPool().execute(runnable);
    }

    /**
     * 网络请求请用该线程
     */
    public static ExecutorService getNetWorkExecutorService() {
        // Returns NetworkExecutor's shared pool; the first call builds it, reading
        // sThreadDebugMode and CORE_POOL_SIZE at that moment.
        return NetworkExecutor.getExecutor(NetworkExecutor.getInstance());
    }

    public static ExecutorService getSdkExecutorService() {
        return SdkExecutor.getExecutor(SdkExecutor.getInstance());
    }


    /**
     * @deprecated replace with {@link #getSdkExecutorService()}
     */
    @Deprecated
    public static ExecutorService getShortExecutorService() {
        return getSdkExecutorService();
    }

    /**
     * @deprecated replace with {@link #getSdkExecutorService()}
     */
    @Deprecated
    public static ExecutorService getMediumExecutorService() {
        return getSdkExecutorService();
    }

    public static ExecutorService getCommonExecutorService() {
        return CommonExecutor.getExecutor(CommonExecutor.getInstance());
    }

    public static ExecutorService getUnimportantService() {
        return UnimportantExecutor.getExecutor(UnimportantExecutor.getInstance());

    }

    public static ExecutorService getStatisticsThreadPool() {
        return StatisticsExecutor.getExecutor(StatisticsExecutor.getInstance());
    }


    /**
     * MGDC work therefore runs on its own pool, separate from the one getStatisticsThreadPool
     * returns but with the same 3 core threads, 7 maximum, 128-slot queue and "mgtv_statis" thread
     * names.
     */
    public static ExecutorService getMGDCThreadPool() {
        return StatisticsExecutor.getExecutor(MgdcExecutor.getInstance());
    }

    /**
     * Returns the VodNetworkExecutor pool, whose threads run at maximum priority.
     */
    public static ExecutorService getSystemExecutorServiceForVod() {
        return VodNetworkExecutor.getExecutor(VodNetworkExecutor.getInstance());
    }


    /**
     * Holds the statistics pool; the static instance builds it the first time the class is used,
     * and every further StatisticsExecutor constructed builds another independent pool.
     */
    public static class StatisticsExecutor {
        public ExecutorService executor;

        public static StatisticsExecutor instance = new StatisticsExecutor();

        public static StatisticsExecutor getInstance() {
            return instance;
        }

        public StatisticsExecutor() {
            final int poolSize = 3;
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadNumber = new AtomicInteger(1);

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread t = new Thread(r, "mgtv_statis #" + threadNumber.getAndIncrement());
                    t.setPriority(Thread.MIN_PRIORITY);
                    return t;
                }
            };

            LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(sThreadDebugMode ? 32 : 128);
            // Because the queue is bounded, threads beyond the 3 core ones are added only once the
            // queue is full. Without debug mode, tasks 1-3 start core threads, 4-131 wait in the
            // queue, 132-135 start extra threads up to 7, and a 136th arriving while all are busy
            // is rejected.
            ThreadPoolExecutor tempExecutor = new ThreadPoolExecutor(poolSize, poolSize * 2 + 1, KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);
            // The handler neither runs nor rethrows the task, so a rejected task is silently lost.
            tempExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    if (sThreadDebugMode) {
                        toastOnMainThread("statis threadpool full!!!");
                    }
                }
            });
            executor = tempExecutor;
        }

        /**
         * Returns the pool built by the given holder, so the caller decides which instance's pool
         * it gets.
         */
        public static ExecutorService getExecutor(StatisticsExecutor instance) {
            return instance.executor;
        }
    }

    public static class MgdcExecutor {
        public ExecutorService executor;

        // The shared MGDC instance is a StatisticsExecutor; the pool built below is not used by getMGDCThreadPool().
        public static StatisticsExecutor instance = new StatisticsExecutor();

        public static StatisticsExecutor getInstance() {
            return instance;
        }

        /**
         * One core thread, at most 2; the second thread starts only after the 128-slot queue (32
         * in debug mode) fills.
         */
        public MgdcExecutor() {
            final int poolSize = 1;
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadNumber = new AtomicInteger(1);

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread t = new Thread(r, "mgtv_mgdc #" + threadNumber.getAndIncrement());
                    t.setPriority(Thread.MIN_PRIORITY);
                    return t;
                }
            };

            LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(sThreadDebugMode ? 32 : 128);
            ThreadPoolExecutor tempExecutor = new ThreadPoolExecutor(poolSize, poolSize * 2, KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);
            tempExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    if (sThreadDebugMode) {
                        toastOnMainThread("mgdc threadpool full!!!");
                    }
                }
            });
            executor = tempExecutor;
        }
    }

    /**
     * Holds the pool returned by getNetWorkExecutorService; its threads run at MAX_PRIORITY - 2,
     * that is 8.
     */
    public static class NetworkExecutor {
        public ExecutorService executor;

        public static NetworkExecutor instance = new NetworkExecutor();

        public static NetworkExecutor getInstance() {
            return instance;
        }

        public NetworkExecutor() {
            // Two more core threads than the other processor-sized pools: with 8 processors, 7 + 2
            // = 9 core and 19 maximum threads.
            final int poolSize = CORE_POOL_SIZE + 2;
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadNumber = new AtomicInteger(1);

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread t = new Thread(r, "mgtv_network #" + threadNumber.getAndIncrement());
                    t.setPriority(Thread.MAX_PRIORITY - 2);
                    return t;
                }
            };

            // In debug mode the queue is only twice the core size (18 with 8 processors), so
            // saturation and its toast come much sooner than with the normal 64 slots.
            LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(sThreadDebugMode ? poolSize * 2 : 64);
            ThreadPoolExecutor tempExecutor = new ThreadPoolExecutor(poolSize, poolSize * 2 + 1, KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);
            if (sThreadDebugMode) {
                tempExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                        toastOnMainThread("network threadpool full!!!");
                    }
                });
            } else {
                // Outside debug mode the standard DiscardPolicy drops rejected tasks, matching
                // what the other pools' handlers do when their toast is off.
                tempExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
            }
            executor = tempExecutor;
        }

        public static ExecutorService getExecutor(NetworkExecutor instance) {
            return instance.executor;
        }
    }

    public static class SdkExecutor {
        public ExecutorService executor;

        public static SdkExecutor instance = new SdkExecutor();

        public static SdkExecutor getInstance() {
            return instance;
        }

        /**
         * CORE_POOL_SIZE core threads, twice that plus one as the maximum, priority MIN_PRIORITY +
         * 2, that is 3. This pool also backs the two deprecated getters.
         */
        public SdkExecutor() {
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadNumber = new AtomicInteger(1);

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread t = new Thread(r, "mgtv_sdk #" + threadNumber.getAndIncrement());
                    t.setPriority(Thread.MIN_PRIORITY + 2);
                    return t;
                }
            };

            // The debug queue holds CORE_POOL_SIZE * 2 tasks, 14 with 8 processors, instead of 64.
            LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(sThreadDebugMode ? CORE_POOL_SIZE * 2 : 64);
            ThreadPoolExecutor tempExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE * 2 + 1, KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);
            tempExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    if (sThreadDebugMode) {
                        toastOnMainThread("sdk threadpool full!!!");
                    }
                }
            });
            executor = tempExecutor;
        }

        public static ExecutorService getExecutor(SdkExecutor instance) {
            return instance.executor;
        }
    }


    /**
     * Pool used by execute(): the same sizes as the SDK pool, with threads at normal priority.
     */
    public static class CommonExecutor {
        public ExecutorService executor;

        public static CommonExecutor instance = new CommonExecutor();

        public static CommonExecutor getInstance() {
            return instance;
        }

        public CommonExecutor() {
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadNumber = new AtomicInteger(1);

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread t = new Thread(r, "mgtv_common #" + threadNumber.getAndIncrement());
                    t.setPriority(Thread.NORM_PRIORITY);
                    return t;
                }
            };

            LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(sThreadDebugMode ? CORE_POOL_SIZE * 2 : 64);
            // With 8 processors: 7 core, 15 maximum and a 64-slot queue, so up to 79 tasks are
            // held at once (15 running, 64 waiting) before the next is rejected.
            ThreadPoolExecutor tempExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE * 2 + 1, KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);
            tempExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    if (sThreadDebugMode) {
                        toastOnMainThread("common threadpool full!!!");
                    }
                }
            });
            executor = tempExecutor;
        }

        public static ExecutorService getExecutor(CommonExecutor instance) {
            return instance.executor;
        }
    }

    /**
     * Fixed pool of 3 minimum-priority threads.
     */
    public static class UnimportantExecutor {
        public ExecutorService executor;

        public static UnimportantExecutor instance = new UnimportantExecutor();

        public static UnimportantExecutor getInstance() {
            return instance;
        }

        public UnimportantExecutor() {
            final int poolSize = 3;
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadNumber = new AtomicInteger(1);

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread t = new Thread(r, "mgtv_unimport #" + threadNumber.getAndIncrement());
                    t.setPriority(Thread.MIN_PRIORITY);
                    return t;
                }
            };

            LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(sThreadDebugMode ? 16 : 64);
            // Core and maximum are both 3, so no extra threads are ever created and the keep-alive
            // has no effect. The 68th concurrent task (3 running, 64 queued) is rejected, or the
            // 20th in debug mode.
            ThreadPoolExecutor tempExecutor = new ThreadPoolExecutor(poolSize, poolSize, KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);
            tempExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    if (sThreadDebugMode) {
                        toastOnMainThread("unimport threadpool full!!!");
                    }
                }
            });
            executor = tempExecutor;
        }

        public static ExecutorService getExecutor(UnimportantExecutor instance) {
            return instance.executor;
        }
    }

    /**
     * Threads run at MAX_PRIORITY and are named "mgtv_vodNetwork" followed directly by the
     * counter, with no " #" separator.
     */
    public static class VodNetworkExecutor {
        public ExecutorService executor;

        public static VodNetworkExecutor instance = new VodNetworkExecutor();

        public static VodNetworkExecutor getInstance() {
            return instance;
        }

        public VodNetworkExecutor() {
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadNumber = new AtomicInteger(1);

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread t = new Thread(r, "mgtv_vodNetwork" + threadNumber.getAndIncrement());
                    t.setPriority(Thread.MAX_PRIORITY);
                    return t;
                }
            };
            // Unlike the other pools, this queue size ignores sThreadDebugMode and is always
            // CORE_POOL_SIZE * 2. With 8 processors that is 14 slots plus 15 threads, so the 30th
            // concurrent task is rejected.
            LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<Runnable>(CORE_POOL_SIZE * 2);
            ThreadPoolExecutor tempExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE * 2 + 1, KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);
            tempExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    if (sThreadDebugMode) {
                        toastOnMainThread("vodNetwork threadpool full!!!");
                    }
                }
            });
            executor = tempExecutor;
        }

        public static ExecutorService getExecutor(VodNetworkExecutor instance) {
            return instance.executor;
        }
    }

    /**
     * Logs the current stack of every live thread in a single debug message: one block per thread,
     * headed by its name, with each frame on its own "\tat " line.
     */
    public static void printAllStackInfo() {
        Looper.getMainLooper().getThread();
        Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();

        StringBuilder buf = new StringBuilder(128);
        for (Thread thread : allStackTraces.keySet()) {
            // Takes a fresh trace for each thread rather than the one stored in the map; threads
            // whose trace comes back empty, such as ones that have since ended, are left out.
            StackTraceElement[] stackTraceElements = thread.getStackTrace();

            if (stackTraceElements != null && stackTraceElements.length > 0) {
                buf.append(thread.getName());
                buf.append("\n");
                for (StackTraceElement stack : stackTraceElements) {
                    buf.append("\tat ");
                    buf.append(stack.toString());
                    buf.append("\n");
                }
            }
        }

        // Nothing is logged when no thread produced a frame.
        if (buf.length() != 0) {
            Logger2.debug("ThreadManager", buf.toString());
        }
    }

    /**
     * Bound to the main looper, so every posted Runnable runs on the main thread, in the order its
     * message comes due.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages with another code, a null obj or a non-Runnable obj are ignored, so
            // post(null) does nothing.
            if (msg.what == WHAT_HANDLER_POST &&
                    msg.obj != null &&
                    msg.obj instanceof Runnable) {
                ((Runnable) msg.obj).run();
            }
        }
    };

    /**
     * Queues the task at the end of the main thread's message queue and returns at once, even when
     * already on the main thread.
     */
    public static void post(final Runnable runnable) {
        Message.obtain(HANDLER, WHAT_HANDLER_POST, runnable).sendToTarget();
    }

    /**
     * Rejection handlers run on whichever thread submitted the task, so the short toast, shown
     * with the application context, is posted to run on the main thread.
     */
    private static void toastOnMainThread(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same as post, but the task runs no earlier than delayMillis milliseconds from now.
     */
    public static void post(final Runnable runnable, int delayMillis) {
        HANDLER.sendMessageDelayed(Message.obtain(HANDLER, WHAT_HANDLER_POST, runnable), delayMillis);
    }

    /**
     * create and destroy have empty bodies and do nothing with the activity.
     */
    @Deprecated
    public static void create(Activity activity) {

    }

    @Deprecated
    public static void destroy(Activity activity) {

    }
}
