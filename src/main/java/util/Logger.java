package util;

import app.util7.Logger2;

/**
 * Tagged log lines; printed by {@link Logger2}, so they follow its switch.
 */
public final class Logger {

    private Logger() {
    }

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger2.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Logger2.verboseWithThrowable(tag, msg, t);
    }
}
