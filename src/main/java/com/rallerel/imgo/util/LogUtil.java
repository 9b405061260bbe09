package com.rallerel.imgo.util;

/**
 * Logging with level names; prints only while {@link app.util7.Logger2} is enabled.
 */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * Turns every logger of the app on or off (the same switch as {@code Logger2.setEnabled}).
     */
    public static void setDebug(boolean debug) {
        app.util7.Logger2.setEnabled(debug);
    }

    /**
     * Same level as {@link #debug}.
     */
    public static void log(String tag, String msg) {
        app.util7.Logger2.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        app.util7.Logger2.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        app.util7.Logger2.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        app.util7.Logger2.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        app.util7.Logger2.error(tag, msg);
    }
}
