/*
 * Static helpers that show a toast through the shared ToastView and ignore null or empty text.
 * Each call gets the app Context from AppInitializer and shows nothing when
 * NetworkUtils2.isContextAvailable rejects that context.
 */
package com.cyvenor.noah.toolslib.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.cyvenor.noah.toolslib.NetworkUtils2;
import com.cyvenor.noah.toolslib.application.AppInitializer;

public class ToastUtils {

    /**
     * Sentinel meaning that no gravity was chosen; ToastView checks for it and then places the
     * toast at the bottom with a y offset of 100.
     */
    static final int GRAVITY_DEFAULT = -200;

    /**
     * Millisecond values, passed unchanged through ToastView to Toast.setDuration.
     */
    private static final int SHORT_DURATION = 1000;
    private static final int LONG_DURATION = 3000;

    public static void show(String text, int duration) {
        if (TextUtils.isEmpty(text)) return;
        showWithDuration(text, duration);
    }

    public static void showShort(String text) {
        if (TextUtils.isEmpty(text)) return;
        showWithDuration(text, SHORT_DURATION);
    }

    public static void showLong(String text) {
        if (TextUtils.isEmpty(text)) return;
        showWithDuration(text, LONG_DURATION);
    }

    public static void showShortCenter(String text) {
        if (TextUtils.isEmpty(text)) return;
        showToast(text, SHORT_DURATION, Gravity.CENTER);
    }

    public static void showLongCenter(String text) {
        if (TextUtils.isEmpty(text)) return;
        showToast(text, LONG_DURATION, Gravity.CENTER);
    }

    private static void showWithDuration(String text, int duration) {
        showToast(text, duration, GRAVITY_DEFAULT);
    }

    private static void showToast(String text, int duration, int gravity) {
        Context context = AppInitializer.getContext();
        if (!NetworkUtils2.isContextAvailable(context)) {
            return;
        }
        // Short and long calls reach this with GRAVITY_DEFAULT, and the Center variants with
        // Gravity.CENTER.
        ToastView.getInstance().show(context, text, duration, gravity);
    }

}
