/*
 * Keeps an external source value in preferences together with the time it was saved, and treats it
 * as valid only for the local calendar day it was written. getExternalSource returns the stored
 * value if it was saved today. Otherwise it returns null and at once stores DEFAULT_VALUE with a
 * fresh timestamp, so a second call on the same day returns "0".
 */
package com.cyvenor.common.jump;

import android.text.TextUtils;

import com.rallerel.imgo.util.PreferenceHelper;

import java.util.Date;

public class ExternalSourceCache {
    private static final String KEY_VALUE = "key_external_source_value";
    private static final String KEY_TIME = "key_external_source_TIME";

    public static final String DEFAULT_VALUE = "0";

    public static String getExternalSource() {
        final long lastTime = PreferenceHelper.getLong(KEY_TIME);
        final boolean isToday = isToday(lastTime);
        // A value saved on an earlier day is never returned, even if it is still present in
        // preferences.
        String lastValue = (isToday) ? PreferenceHelper.getString(KEY_VALUE) : null;
        if (!isToday) {
            saveExternalSource(DEFAULT_VALUE);
        }

        return lastValue;
    }

    private static boolean isToday(long time) {
        long now = System.currentTimeMillis();
        Date nowDate = new Date(now);
        // Start of today in local time: the hours, minutes and seconds of now are subtracted. For
        // example 14:30:15.250 leaves 00:00:00.250, and the truncation below removes the 250 ms.
        long todayBegin = now - nowDate.getHours() * 60 * 60 * 1000
                - nowDate.getMinutes() * 60 * 1000
                - nowDate.getSeconds() * 1000;
        // 精度换算到秒
        todayBegin = todayBegin / 1000;
        todayBegin *= 1000;
        // Half-open range [midnight, midnight + 24 h), so a time saved exactly at the next
        // midnight counts as another day.
        return (time >= todayBegin && time < todayBegin + 24 * 60 * 60 * 1000);
    }

    public static void saveExternalSource(String source) {
        // Null or empty input is stored as DEFAULT_VALUE, so getExternalSource never returns an
        // empty string for a same-day value written here.
        PreferenceHelper.putStringCommit(KEY_VALUE,
                TextUtils.isEmpty(source) ? DEFAULT_VALUE : source);
        PreferenceHelper.putLong(KEY_TIME, System.currentTimeMillis());
    }
}
