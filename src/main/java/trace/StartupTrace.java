package trace;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

import app.log4.LogController;

/**
 * Marks the steps of the app's start in the app's log, each with the milliseconds since the
 * process started, so that a slow start can be read from a feedback report.
 */
public final class StartupTrace {

    private static final String MODULE = "0";
    private static final String TAG = "StartupTrace";

    private StartupTrace() {
    }

    public static void mark(Context context, String step) {
        long sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        LogController.logInfo(MODULE, TAG, step + " +" + sinceStart + "ms"
                + (context == null ? "" : " in " + context.getClass().getSimpleName()));
    }
}
