/*
 * Gates Android log output under one shared tag: each log method writes at its own level only
 * while the static debug flag is on.
 */
package app.autosize;

import android.util.Log;

public class AutoSizeLog {
    public static final String TAG = "AndroidAutoSize";
    /**
     * Starts false, so nothing is logged until setDebug(true) is called.
     */
    public static boolean debug;

    public AutoSizeLog() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static void logDebug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }

    }

    public static void logError(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }

    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDeBug) {
        debug = isDeBug;
    }

    public static void logWarning(String msg) {
        if (debug) {
            Log.w(TAG, msg);
        }

    }
}
