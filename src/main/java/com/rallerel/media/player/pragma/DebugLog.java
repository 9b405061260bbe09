package com.rallerel.media.player.pragma;

import android.util.Log;

/**
 * Log of the player SDK. The config library's log callback is routed here by MgPlayerSDKStarter.
 */
public class DebugLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
