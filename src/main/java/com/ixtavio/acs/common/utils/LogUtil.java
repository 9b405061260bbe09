package com.ixtavio.acs.common.utils;

import android.util.Log;

/**
 * Logcat output of the ad SDK's common layer, debug and warning levels, with an optional
 * throwable.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
