/*
 * Converts timestamp strings to epoch milliseconds and formats milliseconds back, using two shared
 * static SimpleDateFormat patterns.
 */
package app.scene.aspect;

import java.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    public static SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static long parseTimestamp(String str) {
        try {
            // Sets the shared formatter to GMT+8, so input is read at that offset regardless of
            // the device zone.
            fullFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            return fullFormat.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input yields 0 instead of an exception.
            return 0L;
        }
    }

    public static String formatMinute(long time) {
        return formatTime(time, minuteFormat);
    }

    public static String formatTime(long time, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date(time));
    }
}
