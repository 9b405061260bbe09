/*
 * Turns a past epoch-millisecond timestamp into localized relative text, meaning now or minutes,
 * hours, days, months or years ago, using string resources. Units are fixed approximations: a
 * month is 30 days and a year is 12 such months, or 360 days.
 */
package user;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rallerel.oversea.playcommonbus.AppResources;

import app.core.AppContext;

public final class RelativeTimeFormatter {

    public static final long MINUTE_MILLIS = 60L * 1000L;
    public static final long HOUR_MILLIS = 60L * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24L * HOUR_MILLIS;
    /**
     * 30 days, so month counts are approximate.
     */
    public static final long MONTH_MILLIS = 30L * DAY_MILLIS;
    /**
     * 12 × 30 = 360 days, not a calendar year.
     */
    public static final long YEAR_MILLIS = 12L * MONTH_MILLIS;

    @NonNull
    public static String formatRelativeTime(long targetMillis) {
        Context context = AppContext.getContext();
        long currentMillis = System.currentTimeMillis();
        // A timestamp equal to or later than now is shown as now.
        if (currentMillis <= targetMillis) {
            return context.getString(AppResources.StringResources.message_center_time_desc_now);
        }
        long delta = currentMillis - targetMillis;
        // Gaps up to and including 60 seconds also read as now.
        if (delta <= MINUTE_MILLIS) {
            return context.getString(AppResources.StringResources.message_center_time_desc_now);
        }
        if (delta <= HOUR_MILLIS) {
            // Integer division truncates, so 150,000 ms gives 2 minutes. Because each bound is
            // inclusive, exactly one hour gives 60 minutes, not 1 hour.
            long value = delta / MINUTE_MILLIS;
            return context.getString(AppResources.StringResources.message_center_time_desc_min, String.valueOf(value));
        }
        if (delta <= DAY_MILLIS) {
            // Exactly 24 hours gives 24 hours rather than 1 day.
            long value = delta / HOUR_MILLIS;
            return context.getString(AppResources.StringResources.message_center_time_desc_hour, String.valueOf(value));
        }
        if (delta <= MONTH_MILLIS) {
            // For example, 45 days falls here only if it is within 30 days; 20 days of millis
            // divided by DAY_MILLIS gives 20.
            long value = delta / DAY_MILLIS;
            return context.getString(AppResources.StringResources.message_center_time_desc_day, String.valueOf(value));
        }
        if (delta <= YEAR_MILLIS) {
            // 90 days gives 90 / 30 = 3 months; exactly 360 days gives 12 months.
            long value = delta / MONTH_MILLIS;
            return context.getString(AppResources.StringResources.message_center_time_desc_month, String.valueOf(value));
        }
        // Beyond 360 days the count is in 360-day years, so 400 days gives 1.
        long value = delta / YEAR_MILLIS;
        return context.getString(AppResources.StringResources.message_center_time_desc_year, String.valueOf(value));
    }
}
