package common;

import android.os.SystemClock;
import android.util.SparseArray;

import app.device.Logger;

/**
 * Times the opening of a web page in steps: markStep(n) notes when step n was reached (1: the
 * page's layout is asked for, 2: its web view is set up), and report writes the steps of the last
 * opening, as milliseconds after step 1, to the log with the page's url and the report version,
 * then forgets them.
 */
public final class StatisticsReporter {
    private static final String TAG = "StatisticsReporter";
    private static final SparseArray<Long> steps = new SparseArray<>();

    private StatisticsReporter() {
    }

    public static synchronized void markStep(int step) {
        steps.put(step, SystemClock.elapsedRealtime());
    }

    public static synchronized void report(String version, String url) {
        if (steps.size() == 0) {
            return;
        }
        long start = steps.valueAt(0);
        StringBuilder sb = new StringBuilder("v=").append(version).append(" url=").append(url);
        for (int i = 0; i < steps.size(); i++) {
            sb.append(" step").append(steps.keyAt(i)).append('=').append(steps.valueAt(i) - start);
        }
        Logger.debug(TAG, sb.toString());
        steps.clear();
    }
}
