package app.device;

import app.util7.Logger2;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Tagged log lines of the pay, web and download code; printed by {@link Logger2}, so they follow
 * its switch.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger2.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Logger2.error(tag, t == null ? msg : msg + '\n' + stackTrace(t));
    }

    private static String stackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
