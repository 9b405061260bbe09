package com.rallerel.imgo.global;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import app.core.GlobalSettings;

/**
 * The region and language the app runs in.
 */
public final class RegionConfig {

    private RegionConfig() {
    }

    /**
     * The region chosen for the app, or the device's country when none is chosen.
     */
    public static String getAreaCodeString() {
        String region = GlobalSettings.region;
        return TextUtils.isEmpty(region) ? Locale.getDefault().getCountry() : region;
    }

    /**
     * The system's language (not the app's), e.g. "en".
     */
    public static String getSystemLanguage() {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        return locale == null ? "" : locale.getLanguage();
    }
}
