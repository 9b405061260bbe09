/*
 * Stand-in for Huawei's com.huawei.hms.base.ui.LogUtil (HMS Core SDK, served only by Huawei's
 * own repository, which is not reachable here).
 */
package com.huawei.hms.base.ui;

import android.util.Log;

/** The SDK's log helper. */
public class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
