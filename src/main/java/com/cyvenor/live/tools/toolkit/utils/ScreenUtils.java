package com.cyvenor.live.tools.toolkit.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Screen measures of the live module: density, dip to pixels, screen size, auto-rotation.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * getDensity(context) + 0.5f);
    }

    public static int getScreentWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreentHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the system's auto-rotate setting is on. */
    public static boolean isRotationOn(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }
}
