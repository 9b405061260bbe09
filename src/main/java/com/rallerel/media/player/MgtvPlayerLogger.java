package com.rallerel.media.player;

/**
 * The player SDK's log switch and sink: the app opens the debug level and hands in a callback
 * that takes the SDK's log lines ({@link com.rallerel.media.player.pragma.DebugLog} writes through
 * it) into the app's own log.
 */
public class MgtvPlayerLogger {

    /** Levels passed to {@link OnLogCallback#onLogCb}. */
    public static final int LEVEL_DEBUG = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;

    /** The module name the SDK's lines carry. */
    private static final String MODULE = "player";

    private static volatile boolean sDebugMode;
    private static volatile OnLogCallback sLogCallback;

    /** Debug lines are passed on only while debug mode is open. */
    public static void openDebugMode(boolean open) {
        sDebugMode = open;
    }

    public static void setLogCallback(OnLogCallback callback) {
        sLogCallback = callback;
    }

    /**
     * Hands a line to the callback.
     *
     * @return false when no callback is set, so the caller logs it itself
     */
    public static boolean dispatch(int level, String tag, String log) {
        OnLogCallback callback = sLogCallback;
        if (callback == null) {
            return false;
        }
        if (level > LEVEL_DEBUG || sDebugMode) {
            callback.onLogCb(level, MODULE, tag, log);
        }
        return true;
    }

    public interface OnLogCallback {
        void onLogCb(int level, String module, String tag, String log);
    }
}
