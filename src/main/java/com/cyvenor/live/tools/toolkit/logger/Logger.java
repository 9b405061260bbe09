package com.cyvenor.live.tools.toolkit.logger;

import android.util.Log;

/**
 * The live module's log: each call goes to the delegate, which prints it (logcat by default).
 * A call without a tag takes the delegate's default tag.
 */
public final class Logger {
    private static LoggerDelegate sDelegate = new DefaultLoggerDelegate();

    private Logger() {
    }

    public static void d(String text) {
        sDelegate.println(Log.DEBUG, null, text);
    }

    public static void d(String tag, Object text) {
        sDelegate.println(Log.DEBUG, tag, String.valueOf(text));
    }

    public static void i(String tag, String text) {
        sDelegate.println(Log.INFO, tag, text);
    }

    public static void w(String text) {
        sDelegate.println(Log.WARN, null, text);
    }

    public static void e(String tag, String text) {
        sDelegate.println(Log.ERROR, tag, text);
    }

    public static void e(String tag, Throwable tr) {
        sDelegate.println(Log.ERROR, tag, "", tr);
    }

    public static void e(String tag, String text, Throwable tr) {
        sDelegate.println(Log.ERROR, tag, text, tr);
    }
}
