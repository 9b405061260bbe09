package log;

/**
 * Log printing of this package's callers; {@link app.logging.LogPrinter} does the work. The int
 * argument is an android.util.Log priority (0 means INFO).
 */
public final class LogPrinter {

    private LogPrinter() {
    }

    public static void log(int priority, String tag, String message) {
        app.logging.LogPrinter.print(priority, tag, message);
    }

    public static void print(int priority, String tag, String message) {
        app.logging.LogPrinter.print(priority, tag, message);
    }

    public static void println(int priority, String tag, String message) {
        app.logging.LogPrinter.print(priority, tag, message);
    }

    public static void info(int level, String tag, String message) {
        app.logging.LogPrinter.info(level, tag, message);
    }

    public static void error(int level, String tag, String message) {
        app.logging.LogPrinter.error(level, tag, message);
    }
}
