package com.cyvenor.live.tools.toolkit.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live module's threads: posts to the main thread, and runs background calls on a shared pool.
 */
public final class ThreadManager {
    private static volatile ThreadManager sInstance;

    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }
        return sInstance;
    }

    /** Runs r on a background thread. */
    public void newCall(Runnable r) {
        mExecutor.execute(r);
    }

    /** Posts r to the main thread. */
    public void postOnUIHandler(Runnable r) {
        mUIHandler.post(r);
    }

    /** Posts r to the main thread, to run after delayMillis. */
    public void postOnUIHandlerDelayed(Runnable r, long delayMillis) {
        mUIHandler.postDelayed(r, delayMillis);
    }

    /** Runs r now when called on the main thread, else posts it there. */
    public void executeOnUIHandler(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mUIHandler.post(r);
        }
    }
}
