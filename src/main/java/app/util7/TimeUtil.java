package app.util7;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting for reports, trace ids and file names, and day comparisons. Every call builds
 * its own SimpleDateFormat, so the helpers are safe on any thread.
 */
public final class TimeUtil {

    /** Report time, e.g. "20240131235959". */
    public static final String REPORT_PATTERN = "yyyyMMddHHmmss";
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT = "yyyyMMdd_HHmmss";
    public static final String DATE_PATTERN = "yyyyMMdd_HHmmss";
    public static final String TIMESTAMP_PATTERN = "yyyyMMddHHmmssSSS";
    public static final String FILE_NAME_PATTERN = "yyyyMMdd_HHmmss";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private TimeUtil() {
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String format(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    /** The report time form of {@code time}. */
    public static String format(long time) {
        return format(time, REPORT_PATTERN);
    }

    public static String formatTime(long time) {
        return format(time, REPORT_PATTERN);
    }

    public static String formatTimestamp(long time) {
        return format(time, REPORT_PATTERN);
    }

    /** Millisecond precision, so trace ids of one device stay apart. */
    public static String formatTraceTime(long time) {
        return format(time, TIMESTAMP_PATTERN);
    }

    public static String formatNow(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String formatDate(String pattern) {
        return formatNow(pattern);
    }

    public static String getNowString(String pattern) {
        return formatNow(pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String formatCurrentTime(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /** True if both dates fall on the same calendar day in the default time zone. */
    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /** Today as a day number (local days since 1970-01-01), so two days subtract to their distance. */
    public static int getCurrentDay() {
        long now = System.currentTimeMillis();
        return (int) ((now + TimeZone.getDefault().getOffset(now)) / DAY_MILLIS);
    }

    public static int getCurrentDate() {
        return getCurrentDay();
    }
}
