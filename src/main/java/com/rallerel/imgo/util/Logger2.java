package com.rallerel.imgo.util;

/**
 * Tag-and-message logging for the com.rallerel.imgo code. Output goes through
 * {@link app.util7.Logger2}, so the one switch set at start-up ({@code Logger2.setEnabled})
 * turns it on and off.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void debug(String tag, String msg) {
        app.util7.Logger2.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        app.util7.Logger2.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        app.util7.Logger2.error(tag, msg);
    }

    public static void verboseWithException(String tag, String msg, Exception ex) {
        app.util7.Logger2.verboseWithException(tag, msg, ex);
    }
}
