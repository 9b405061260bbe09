package app.security;

import android.app.Instrumentation;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import hook2.LifecycleInstrumentation;

/**
 * The one hook set before any activity starts: it puts a {@link LifecycleInstrumentation} in front
 * of the process's instrumentation, so that every activity's create, start, resume, pause and
 * destroy reaches ActivityLifecycleDispatcher. The instrumentation that was there stays its
 * delegate.
 */
public class ActivityStartHook {

    private static final String TAG = "ActivityStartHook";

    private static final ActivityStartHook INSTANCE = new ActivityStartHook();

    public static ActivityStartHook getInstance() {
        return INSTANCE;
    }

    /**
     * Swaps ActivityThread's instrumentation for the lifecycle one. Does nothing when it is already
     * in place; when the framework internals can't be reached the process keeps its own
     * instrumentation and only a warning is logged.
     */
    public void startHook() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method current = activityThreadClass.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Object activityThread = current.invoke(null);
            if (activityThread == null) {
                return;
            }
            Field field = activityThreadClass.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            Instrumentation base = (Instrumentation) field.get(activityThread);
            if (base == null || base instanceof LifecycleInstrumentation) {
                return;
            }
            field.set(activityThread, new LifecycleInstrumentation(base));
        } catch (Throwable t) {
            Log.w(TAG, "startHook failed", t);
        }
    }
}
