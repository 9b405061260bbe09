/*
 * Helpers that post work to the main thread or to a given Looper, and that stop a Looper.
 * runOnMainThread runs the work inline when the caller is already on the main thread.
 */
package app.util4;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    public static void postToMainThread(Runnable runnable) {
        // A new Handler is created on each call, and the runnable always runs later, even when the
        // caller is on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postToLooper(Looper looper, Runnable runnable) {
        if (looper != null && runnable != null) {
            new Handler(looper).post(runnable);
        }
    }

    public static void quitLooper(Looper looper) {
        if (looper != null) {
            // quitSafely lets messages that are already due run before the loop stops.
            looper.quitSafely();
        }
    }

    /**
     * 在主线程执行任务。如果当前已经处于主线程，那么直接执行，否则发送到主线程处理
     * @param run  任务
     */
    public static void runOnMainThread(Runnable run) {
        Looper mainLooper = Looper.getMainLooper();
        if (Thread.currentThread() == mainLooper.getThread()) {
            run.run();
        } else {
            postToMainThread(run);
        }
    }

}
