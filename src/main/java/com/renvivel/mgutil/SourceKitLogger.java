package com.renvivel.mgutil;

import android.util.Log;

/**
 * The ad SDK's logger. A line is printed only when its level is at or above the current level;
 * the SDK starts at {@link LOG_LEVEL#error}, so only errors show until verbose logging is asked for
 * (ads.trace.AdLifecycleTracker.enableVerboseLog).
 */
public final class SourceKitLogger {

    /**
     * Levels from the most to the least talkative; {@link #none} prints nothing.
     */
    public enum LOG_LEVEL {
        verbose, debug, info, warn, error, none
    }

    private static volatile LOG_LEVEL level = LOG_LEVEL.error;

    private SourceKitLogger() {
    }

    public static void setLogLevel(LOG_LEVEL logLevel) {
        level = logLevel == null ? LOG_LEVEL.none : logLevel;
    }

    private static boolean enabled(LOG_LEVEL lineLevel) {
        return level != LOG_LEVEL.none && lineLevel.ordinal() >= level.ordinal();
    }

    /**
     * Verbose line.
     */
    public static void v(String tag, String msg) {
        if (enabled(LOG_LEVEL.verbose)) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    /**
     * Info line.
     */
    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled(LOG_LEVEL.debug)) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (enabled(LOG_LEVEL.info)) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled(LOG_LEVEL.error)) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
