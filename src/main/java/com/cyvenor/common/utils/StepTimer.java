/*
 * Logs milliseconds since the previous logElapsed call under tag steptimer; the very first call
 * only records the time.
 */
package com.cyvenor.common.utils;

import android.util.Log;

public class StepTimer {

    private static long lastTimestamp = 0;

    public static void logElapsed(String key) {
        if (lastTimestamp != 0) {
            Log.d("steptimer", key + ",耗时:" + (System.currentTimeMillis() - lastTimestamp));
        }
        lastTimestamp = System.currentTimeMillis();
    }

}
