/*
 * Static wrappers around android.util.Log that write only while the static enabled flag is true.
 * The flag starts false, so nothing is logged until setEnabled(true). Each level has forms with
 * and without a tag, where the tagless forms use TAG, and with or without a Throwable. warn has
 * only the single tagless form.
 */
package app.paramcheck;

import android.util.Log;

/**
 * 日志统一调用
 */
public class BigDataLog {
    /**
     * 是否启动调试日志
     */
    public static boolean enabled = false;

    /**
     * 默认Tag
     */
    public static final String TAG = "BigDataSdkLogTag";

    /**
     * 得到调试开关
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 调整调试开关
     */
    public static void setEnabled(boolean enabled) {
        // Assigning only when the value differs leaves the same end state as a direct assignment.
        if (BigDataLog.enabled != enabled) {
            BigDataLog.enabled = enabled;
        }
    }


    /**
     * As with every method here, the caller builds the message string even while logging is off,
     * so costly concatenations run regardless.
     */
    public static void verbose(String message) {
        if (enabled) {
            Log.v(TAG, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }

    public static void verbose(String tag, String message, Throwable tr) {
        if (enabled) {
            Log.v(tag, message, tr);
        }
    }

    public static void verbose(String message, Throwable tr) {
        if (enabled) {
            Log.v(TAG, message, tr);
        }
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void debug(String tag, String message, Throwable tr) {
        if (enabled) {
            Log.d(tag, message, tr);
        }
    }

    public static void debug(String message, Throwable tr) {
        if (enabled) {
            Log.d(TAG, message, tr);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void info(String tag, String message, Throwable tr) {
        if (enabled) {
            Log.i(tag, message, tr);
        }
    }

    public static void info(String message, Throwable tr) {
        if (enabled) {
            Log.i(TAG, message, tr);
        }
    }

    public static void warn(String message) {
        if (enabled) {
            Log.w(TAG, message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable tr) {
        if (enabled) {
            Log.e(tag, message, tr);
        }
    }

    public static void error(String message, Throwable tr) {
        if (enabled) {
            Log.e(TAG, message, tr);
        }
    }
}
