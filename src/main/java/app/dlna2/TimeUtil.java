/*
 * Provides null checks and converts between colon-separated hour, minute and second durations and
 * milliseconds.
 */
package app.dlna2;

import java.util.Formatter;
import java.util.Locale;

import app.util7.ParseUtils;

public class TimeUtil {
    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return !isNull(o);
    }

    // duration to milliseconds
    public static int parseDuration(String duration) {
        if (isNull(duration)) {
            return 0;
        }

        // Only the first three colon fields are used, and fewer than three gives 0. For example,
        // 01:02:03 gives 3723000 and 02:03 gives 0.
        String[] times = duration.split(":");
        if (times.length < 3) {
            return 0;
        }

        return ParseUtils.parseInt(times[0]) * 3600 * 1000 +
                ParseUtils.parseInt(times[1]) * 60 * 1000 +
                ParseUtils.parseInt(times[2]) * 1000;
    }

    public static String formatDuration(int duration) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        // Integer division drops leftover milliseconds, and hours do not wrap at 24. For example,
        // 3723999 ms formats as 01:02:03 and 90000000 ms as 25:00:00.
        int s = duration / 1000;
        int totalSeconds = s % 60;
        int m = s / 60;
        int totalMinutes = m % 60;
        int totalHours = m / 60;

        formatBuilder.setLength(0);
        return formatter.format("%02d:%02d:%02d", totalHours, totalMinutes, totalSeconds).toString();
    }
}
