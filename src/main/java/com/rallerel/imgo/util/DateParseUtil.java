package com.rallerel.imgo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps as text for logs, reports and file names.
 */
public final class DateParseUtil {

    /** Pattern for time stamps in file names: no characters a file system could refuse. */
    public static final String FILE_NAME_PATTERN = "yyyyMMdd_HHmmss";

    private DateParseUtil() {
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * "yyyyMMddHHmmss", the compact form the report servers take.
     */
    public static String formatTimestamp(long millis) {
        return format("yyyyMMddHHmmss", millis);
    }

    /**
     * The current time in the given pattern.
     */
    public static String formatCurrentTime(String pattern) {
        return format(pattern, System.currentTimeMillis());
    }

    private static String format(String pattern, long millis) {
        // SimpleDateFormat isn't thread-safe, so each call makes its own.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }
}
