/*
 * Routes tagged log messages to the callback returned by ConfigManager.getLogCallBack(), marking
 * each with an integer level from 0 to 3. When no callback is set, the plain and fmt methods print
 * nothing. The fmt variants format with Locale.US before forwarding. The three-argument overloads
 * bypass the callback and write straight to android.util.Log together with the throwable.
 */
package com.rallerel.config.tool;

import android.util.Log;

import com.rallerel.config.ConfigManager;

import java.util.Locale;

/**
 * 打印log
 */
public class DebugLog {


    /**
     * Level codes passed as the first argument of onLogCb; v and d both report 0, so the callback
     * cannot tell them apart.
     */
    private static final int REPORT_LOG_LEVEL_DEBUG = 0;
    private static final int REPORT_LOG_LEVEL_INFO = 1;
    private static final int REPORT_LOG_LEVEL_WARN = 2;
    private static final int REPORT_LOG_LEVEL_ERROR = 3;

    /**
     * 屏蔽输出
     */
    public static void d(String tag, String msg) {
        reportLog(REPORT_LOG_LEVEL_DEBUG, tag, msg);
    }

    public static void dfmt(String tag, String fmt, Object... args) {
        // Locale.US keeps digits and separators fixed whatever the device locale; formatting runs
        // even when no callback is set, and a bad pattern throws to the caller.
        reportLog(REPORT_LOG_LEVEL_DEBUG, tag, String.format(Locale.US, fmt, args));
    }

    /**
     * 屏蔽输出
     */
    public static void e(String tag, String msg) {
        reportLog(REPORT_LOG_LEVEL_ERROR, tag, msg);
    }

    public static void efmt(String tag, String fmt, Object... args) {
        reportLog(REPORT_LOG_LEVEL_ERROR, tag, String.format(Locale.US, fmt, args));
    }

    /**
     * 屏蔽输出
     */
    public static void i(String tag, String msg) {
        reportLog(REPORT_LOG_LEVEL_INFO, tag, msg);
    }

    public static void ifmt(String tag, String fmt, Object... args) {
        reportLog(REPORT_LOG_LEVEL_INFO, tag, String.format(Locale.US, fmt, args));
    }

    public static void printCause(Throwable e) {
        // Prints only the direct cause, one level deep, falling back to e itself when it has none;
        // a null e throws NullPointerException.
        Throwable throwable = e.getCause();
        if (throwable == null) {
            throwable = e;
        }
        printStackTrace(throwable);
    }

    public static void printStackTrace(Throwable e) {
        e.printStackTrace();
    }

    private static void reportLog(int logLevel, String tag, String msg) {
        // With no callback registered the message is dropped silently, so these methods produce no
        // output until ConfigManager is given one.
        if (ConfigManager.getLogCallBack() != null) {
            ConfigManager.getLogCallBack().onLogCb(logLevel, tag, msg);
        }
    }

    /**
     * 屏蔽输出
     */
    public static void v(String tag, String msg) {
        reportLog(REPORT_LOG_LEVEL_DEBUG, tag, msg);
    }

    public static void vfmt(String tag, String fmt, Object... args) {
        reportLog(REPORT_LOG_LEVEL_DEBUG, tag, String.format(Locale.US, fmt, args));
    }

    /**
     * 屏蔽输出
     */
    public static void w(String tag, String msg) {
        reportLog(REPORT_LOG_LEVEL_WARN, tag, msg);
    }

    public static void wfmt(String tag, String fmt, Object... args) {
        reportLog(REPORT_LOG_LEVEL_WARN, tag, String.format(Locale.US, fmt, args));
    }

    public static void d(String tag, String msg, Throwable e) {
        // Unlike the two-argument forms, these overloads ignore the callback and always write to
        // logcat with the throwable's stack trace.
        Log.d(tag, msg, e);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void i(String tag, String msg, Throwable e) {
        Log.i(tag, msg, e);
    }

    public static void v(String tag, String msg, Throwable e) {
        Log.v(tag, msg, e);
    }

    public static void w(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }
}
