package app.log;

import app.util7.Logger2;

/**
 * The barrage layer's log: its config requests, switch checks, scroll speed and reloads.
 */
public final class DanmakuLog {
    private static final String TAG = "DanmakuLog";

    private DanmakuLog() {
    }

    public static void log(String msg) {
        Logger2.debug(TAG, msg);
    }

    public static void info(String msg) {
        Logger2.info(TAG, msg);
    }
}
