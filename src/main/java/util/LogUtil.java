package util;

import app.util7.Logger2;

/**
 * Tagged log lines; printed by {@link Logger2}, so they follow its switch. The one-argument form
 * uses the tag "LogUtil".
 */
public final class LogUtil {

    public static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void log(String msg) {
        Logger2.info(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }
}
