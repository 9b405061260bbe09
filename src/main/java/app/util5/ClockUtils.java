/*
 * Thin static wrappers over SystemClock for sleeping and for reading time since boot, which keeps
 * counting through deep sleep.
 */
package app.util5;

import android.os.SystemClock;

public class ClockUtils {
    public static final void sleep(long ms) {
        SystemClock.sleep(ms);
    }

    public static final long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
