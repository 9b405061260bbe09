/*
 * Stand-in for com.bilibili.boxing.utils.BoxingExecutor (Boxing image picker, bilibili; no
 * registry serves it).
 */
package com.bilibili.boxing.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs media queries off the main thread and posts results back to it. */
public final class BoxingExecutor {
    private static final BoxingExecutor INSTANCE = new BoxingExecutor();

    private final ExecutorService worker = Executors.newCachedThreadPool();
    private final Handler ui = new Handler(Looper.getMainLooper());

    private BoxingExecutor() {
    }

    public static BoxingExecutor getInstance() {
        return INSTANCE;
    }

    public void runWorker(Runnable runnable) {
        worker.execute(runnable);
    }

    public void runUI(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ui.post(runnable);
        }
    }
}
