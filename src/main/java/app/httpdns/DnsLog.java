/*
 * Wraps android.util.Log so that every level writes only while the static debug flag is true. With
 * the flag at its default of false, every call does nothing.
 */
package app.httpdns;

import android.util.Log;

public class DnsLog {
    /**
     * Process-wide and unsynchronized; setDebug affects every caller.
     */
    public static boolean debug;

    public static void setDebug(boolean debug) {
        DnsLog.debug = debug;
    }

    public static void logVerbose(String key, String msg) {
        if (debug) {
            Log.v(key, msg);
        }
    }


    public static void logDebug(String key, String msg) {
        if (debug) {
            Log.d(key, msg);
        }
    }

    public static void logInfo(String key, String msg) {
        if (debug) {
            Log.i(key, msg);
        }
    }

    public static void logWarn(String key, String msg) {
        if (debug) {
            Log.w(key, msg);
        }
    }

    public static void logError(String key, String msg) {
        if (debug) {
            Log.e(key, msg);
        }
    }

    public static void logException(String key, String msg, Throwable t) {
        if (debug) {
            Log.e(key, msg, t);
        }
    }
}
