/*
 * Stand-in for com.heytap.instant.upgrade.log.LogHelper (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.log;

import android.util.Log;

/** The SDK's log of notable events. */
public class LogHelper {

    private LogHelper() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
