package logging;

/**
 * Tagged log lines of the player SDK parts; printed by {@link app.util7.Logger2}, so they follow
 * its switch. One-argument forms use the tag "Logger2".
 */
public final class Logger2 {

    public static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void info(String tag, String msg) {
        app.util7.Logger2.info(tag, msg);
    }

    public static void i(String tag, String msg) {
        app.util7.Logger2.info(tag, msg);
    }

    public static void log(String msg) {
        app.util7.Logger2.info(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        app.util7.Logger2.debug(tag, msg);
    }

    public static void debug(String msg) {
        app.util7.Logger2.debug(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        app.util7.Logger2.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        app.util7.Logger2.error(tag, msg);
    }

    public static void error(String msg) {
        app.util7.Logger2.error(TAG, msg);
    }

    public static void e(String tag, String msg) {
        app.util7.Logger2.error(tag, msg);
    }

    public static void warn(String msg) {
        app.util7.Logger2.warn(TAG, msg);
    }

    public static void logException(String tag, String msg, Throwable t) {
        app.util7.Logger2.verboseWithThrowable(tag, msg, t);
    }
}
