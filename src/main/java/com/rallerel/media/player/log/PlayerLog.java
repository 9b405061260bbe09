package com.rallerel.media.player.log;

import com.rallerel.media.player.pragma.DebugLog;

/**
 * Log lines of a video view, under the view's tag.
 */
public class PlayerLog {

    public static void log(String tag, String msg) {
        DebugLog.i(tag, msg);
    }
}
