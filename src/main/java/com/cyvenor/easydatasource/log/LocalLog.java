package com.cyvenor.easydatasource.log;

import android.util.Log;

/**
 * Log of the P2P data-source SDK.
 */
public class LocalLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
