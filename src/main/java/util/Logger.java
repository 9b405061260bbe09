package util;

import app.util7.Logger2;

import java.io.PrintWriter;
import java.io.StringWriter;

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
        Logger2.error(tag, t == null ? msg : msg + '\n' + stackTrace(t));
    }

    private static String stackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
