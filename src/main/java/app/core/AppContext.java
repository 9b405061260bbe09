/*
 * Keeps one Context, one ActivityProvider and a debug flag in static fields. init and
 * setActivityProvider fill these fields, and the getters read them back for the whole process.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

public class AppContext {

    public static Context context;
    public static ActivityProvider activityProvider;
    public static boolean debuggable;

    public static Context getContext() {
        return context;
    }

    public static ActivityProvider getActivityProvider() {
        return activityProvider;
    }

    public static void init(Context ctx) {
        init(ctx, false);
    }

    /**
     * An Activity is rejected with a RuntimeException and the fields keep their old values; any
     * other Context, null included, is stored along with the flag.
     */
    public static void init(Context ctx, boolean debug) {
        if (ctx instanceof Activity) {
            throw new RuntimeException("必须使用application,防止内存泄漏");
        } else {
            context = ctx;
            debuggable = debug;
        }
    }

    public static void setActivityProvider(ActivityProvider provider) {
        activityProvider = provider;
    }
}
