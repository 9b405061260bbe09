/*
 * Formats the current time as a timestamp and turns millisecond positions into mm:ss text, using
 * one lazily created Formatter shared through static fields.
 */
package app.util6;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {

    /**
     * Gives a 14-digit year-to-second string in the default time zone. formatCurrentTime uses it
     * when passed null.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");

    public static String formatCurrentTime(SimpleDateFormat formatter){
        if(formatter==null){
            formatter = TIMESTAMP_FORMAT;
        }
        Date date = new Date(System.currentTimeMillis());
        return formatter.format(date);
    }

    public static StringBuilder formatBuilder;
    public static Formatter formatter;

    public static String formatDuration(long position) {
        if(formatBuilder==null){
            formatBuilder = new StringBuilder();
        }
        if(formatter==null){
            formatter = new Formatter(formatBuilder, Locale.getDefault());
        }
        // Example: 125000 ms gives 125 s, which becomes "02:05". Minutes are not carried into
        // hours, so 3,725,000 ms gives "62:05".
        int totalSeconds = (int) position / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60);

        // The Formatter appends to this shared builder, so it must be emptied first; otherwise
        // each result would also contain every earlier one.
        formatBuilder.setLength(0);
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static String formatProgress(long position, long duration) {
        if(formatBuilder==null){
            formatBuilder = new StringBuilder();
        }
        if(formatter==null){
            formatter = new Formatter(formatBuilder, Locale.getDefault());
        }
        int totalDurationSeconds = (int) duration / 1000;

        int totalSeconds = (int) position / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60);
        int totalDurationMinutes = (totalDurationSeconds / 60);

        int totalDurationSeconds1 = totalDurationSeconds % 60;

        formatBuilder.setLength(0);
        // Position and duration are formatted the same way: 65000 and 3,600,000 ms give
        // "01:05/60:00".
        return formatter.format("%02d:%02d/%02d:%02d", minutes, seconds,
                totalDurationMinutes, totalDurationSeconds1).toString();
    }
}
