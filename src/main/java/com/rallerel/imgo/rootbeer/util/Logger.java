package com.rallerel.imgo.rootbeer.util;

import android.util.Log;

/**
 * Logging for the root checks. Errors are always printed: a failure to load the native check
 * library must be visible even with the app's logging off.
 */
public final class Logger {

    private static final String TAG = "RootBeer";

    private Logger() {
    }

    public static void error(Object obj) {
        Log.e(TAG, String.valueOf(obj));
    }
}
