package app.util6;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.core.ActivityProvider;
import app.core.AppContext;

/**
 * Main-thread helpers: posting to the main looper and the top activity known to the app.
 */
public final class ThreadUtils {

    private static volatile Handler mainHandler;

    private ThreadUtils() {
    }

    private static Handler mainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postToMain(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }

    /** The main looper, prepared first when the process has none yet (as in a plain JVM test). */
    public static Looper getOrPrepareMainLooper() {
        Looper looper = Looper.getMainLooper();
        if (looper == null) {
            Looper.prepareMainLooper();
            looper = Looper.getMainLooper();
        }
        return looper;
    }

    /** The top activity from the app's activity provider; null when none is registered. */
    public static Activity getTopActivity() {
        ActivityProvider provider = AppContext.getActivityProvider();
        return provider == null ? null : provider.getTopActivity();
    }
}
