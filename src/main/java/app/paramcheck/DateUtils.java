package app.paramcheck;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the big-data files and parameters. Each format call builds its own formatter;
 * {@link #DATE_TIME_FORMAT} is shared, so callers parse with it on one thread at a time.
 */
public final class DateUtils {

    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** "yyyyMMddHHmmss". */
    public static String formatFullCompact(long millis) {
        return format("yyyyMMddHHmmss", millis);
    }

    /** "yyyy-MM-dd HH:mm:ss", the form DATE_TIME_FORMAT parses. */
    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** "yyyyMMdd", the day folder. */
    public static String formatDate(long millis) {
        return format("yyyyMMdd", millis);
    }

    /** "HH", the hour folder. */
    public static String formatHour24(long millis) {
        return format("HH", millis);
    }

    /** "mm", the minute that picks the five-minute folder. */
    public static String formatMinute(long millis) {
        return format("mm", millis);
    }

    /** Whole days from {@code from} to {@code to}. */
    public static long daysBetween(Date from, Date to) {
        return (to.getTime() - from.getTime()) / DAY_MILLIS;
    }
}
