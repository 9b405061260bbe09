package com.cyvenor.noah.toolslib.logging;

import android.util.Log;

/**
 * The short-video module's log, to logcat under its own tag ("Noah" when a call names none).
 */
public final class Logger2 {
    private static final String DEFAULT_TAG = "Noah";

    private Logger2() {
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        String text = msg == null ? "" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, null, msg, null);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        print(Log.DEBUG, tag, msg, tr);
    }

    public static void d(String msg) {
        print(Log.DEBUG, null, msg, null);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        print(Log.DEBUG, tag, msg, tr);
    }

    public static void info(String msg) {
        print(Log.INFO, null, msg, null);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        print(Log.INFO, tag, msg, tr);
    }

    public static void i(String msg) {
        print(Log.INFO, null, msg, null);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        print(Log.INFO, tag, msg, tr);
    }

    public static void warn(String msg) {
        print(Log.WARN, null, msg, null);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    public static void error(String msg) {
        print(Log.ERROR, null, msg, null);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void e(String msg) {
        print(Log.ERROR, null, msg, null);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }
}
