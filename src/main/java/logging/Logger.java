package logging;

import app.log4.LogController;
import app.util7.Logger2;

/**
 * Log lines in two forms: (tag, message) printed by {@link Logger2}, and (module, tag, message)
 * handed to {@link LogController}, which also keeps them in the log file.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void d(String module, String tag, String msg) {
        LogController.logDebug(module, tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void i(String module, String tag, String msg) {
        LogController.logInfo(module, tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger2.error(tag, msg);
    }

    public static void e(String module, String tag, String msg) {
        LogController.logError(module, tag, msg);
    }

    public static void log_d(String module, String tag, String msg) {
        LogController.log_d(module, tag, msg);
    }

    public static void log(String module, String tag, String msg) {
        LogController.logInfo(module, tag, msg);
    }
}
