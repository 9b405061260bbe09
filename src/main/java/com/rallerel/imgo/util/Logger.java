package com.rallerel.imgo.util;

/**
 * Short logging calls; like {@link Logger2} they print only while {@link app.util7.Logger2} is
 * enabled.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        app.util7.Logger2.debug(tag, msg);
    }

    /**
     * Same level as {@link #debug}.
     */
    public static void log(String tag, String msg) {
        app.util7.Logger2.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        app.util7.Logger2.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        app.util7.Logger2.info(tag, msg);
    }
}
