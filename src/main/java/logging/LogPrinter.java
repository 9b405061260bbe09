package logging;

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

    public static void init(android.content.Context context) {
        app.logging.LogPrinter.init(context);
    }
}
