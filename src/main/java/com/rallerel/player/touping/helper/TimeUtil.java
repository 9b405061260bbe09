package com.rallerel.player.touping.helper;

import com.rallerel.imgo.util.ParseUtils;

import java.util.Formatter;
import java.util.Locale;

public class TimeUtil {

    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    /**
     * Formats as HH:MM:SS and drops the sub-second remainder, e.g. 3723500 gives "01:02:03". Hours
     * do not wrap: 360000000 gives "100:00:00".
     */
    public static String formatTime(int millis) {
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        builder.setLength(0);
        return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * Parse an "HH:MM:SS" time string into total milliseconds.
     * @param timeStr a string in the format "HH:MM:SS"
     * @return total time in milliseconds, or 0 if the string is null or has fewer than three parts
     */
    public static int parseTime(String timeStr) {
        if (isNull(timeStr)) {
            return 0;
        }
        String[] parts = timeStr.split(":");
        if (parts.length < 3) {
            return 0;
        }
        // Int arithmetic, e.g. "01:02:03" gives 3723000. Parts after the third are ignored. Totals
        // above about 596 hours overflow int.
        return (ParseUtils.parseInt(parts[0]) * 3600
                + ParseUtils.parseInt(parts[1]) * 60
                + ParseUtils.parseInt(parts[2]))
               * 1000;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
