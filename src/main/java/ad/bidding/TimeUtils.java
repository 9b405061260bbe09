/*
 * Small time helpers: an elapsed-one-day check on millisecond timestamps, a clock-style formatter
 * for durations given in seconds, and an expiry check on timestamps given in seconds.
 */
package ad.bidding;

import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * Time utils to format time
 */
public class TimeUtils {
    public static Formatter mFormatter;

    /**
     * 距离当前时间超过一天
     */
    public static boolean isOverOneDay(long currentTime, long recordTime) {
        // The check is inclusive, so timestamps exactly 86,400,000 ms (24 h) apart count as over
        // one day.
        return currentTime - recordTime >= 86400000L;
    }

    public static String formatDuration(int duration) {
        if (duration <= 0) {
            return "";
        }
        // Example: 3725 s splits into 1 h, 2 min and 5 s, giving "1:02:05"; 125 s gives "02:05"
        // because the hour is dropped when it is zero.
        int sec = duration % 60;
        int min = (duration / 60) % 60;
        int hr = duration / 3600;
        StringBuilder sb = new StringBuilder();
        mFormatter = new Formatter(sb, Locale.getDefault());
        sb.setLength(0);

        if (hr > 0) {
            return mFormatter.format("%d:%02d:%02d", hr, min, sec).toString();
        } else {
            return mFormatter.format("%02d:%02d", min, sec).toString();
        }
    }

    public static boolean isExpired(long until) {
        // 0 means the value never expires; any other value is in seconds and is scaled by 1000
        // before being compared with the current time.
        if (0 == until) {
            return false;
        }
        Date untilDateTime = new Date(until * 1000);
        return new Date().after(untilDateTime);
    }
}
