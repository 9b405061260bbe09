package com.rallerel.imgo.util;

/**
 * Time stamps as text.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /** "yyyy-MM-dd HH:mm:ss", see {@link DateParseUtil#formatTime}. */
    public static String format(long millis) {
        return DateParseUtil.formatTime(millis);
    }
}
