/*
 * Formats epoch-millisecond timestamps as "yyyy-MM-dd HH:mm:ss" text in the default time zone, for
 * a given instant or for now.
 */
package com.cyvenor.noah.toolslib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期操作
 */
public class DateUtils2 {

    public static String formatTime(long timestamp) {
        // A new SimpleDateFormat per call, so no formatter instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date(timestamp));
    }

    public static String getCurrentTime() {
        return formatTime(System.currentTimeMillis());
    }
}
