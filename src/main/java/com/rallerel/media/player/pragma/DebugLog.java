package com.rallerel.media.player.pragma;

import android.util.Log;

import com.rallerel.media.player.MgtvPlayerLogger;

/**
 * Log of the player SDK. The config library's log callback is routed here by MgPlayerSDKStarter;
 * lines go to the app's callback when one is set (MgtvPlayerLogger), else to Logcat.
 */
public class DebugLog {

    public static void d(String tag, String msg) {
        if (!MgtvPlayerLogger.dispatch(MgtvPlayerLogger.LEVEL_DEBUG, tag, String.valueOf(msg))) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (!MgtvPlayerLogger.dispatch(MgtvPlayerLogger.LEVEL_INFO, tag, String.valueOf(msg))) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (!MgtvPlayerLogger.dispatch(MgtvPlayerLogger.LEVEL_ERROR, tag, String.valueOf(msg))) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
