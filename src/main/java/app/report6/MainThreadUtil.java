/*
 * Helpers that hand Runnables to a Handler on the main looper, plus a checked cast that returns
 * null instead of throwing.
 */
package app.report6;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtil {
    public static final String RES_TYPE_ID = "id";
    public static final String RES_TYPE_DRAWABLE = "drawable";
    public static final String RES_TYPE_LAYOUT = "layout";

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postOrDelay(Runnable runnable, long delayMillis) {
        // A zero or negative delay posts the runnable right away rather than calling postDelayed.
        if (delayMillis > 0L) {
            new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
        } else {
            post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns; from any other
        // thread it is queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            post(runnable);
        }

    }

    @SuppressWarnings("unchecked")
    public static <T> T castOrNull(Object object, Class<T> targetType) {
        if (object != null && targetType.isInstance(object)) {
            return (T) object;
        }
        return null;
    }
}
