/*
 * Stand-in for com.heytap.instant.upgrade.util.LogUtil (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.util;

import android.util.Log;

/** The SDK's debug log. */
public class LogUtil {

    private static final String TAG = "upgrade";

    private LogUtil() {
    }

    public static void debugMsg(String message) {
        Log.d(TAG, message);
    }
}
