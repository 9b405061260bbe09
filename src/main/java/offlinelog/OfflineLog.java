package offlinelog;

import android.util.Log;

import log.LogPrinter;

/**
 * The log of the offline (download) pages: each line carries the code of the step it tells of.
 */
public final class OfflineLog {

    private OfflineLog() {
    }

    public static void write(String code, String tag, String message) {
        LogPrinter.print(Log.INFO, tag, "[" + code + "] " + message);
    }
}
