package util;

import app.util7.Logger2;

/**
 * Tagged log lines of the downloader; printed by {@link Logger2}, so they follow its switch.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }
}
