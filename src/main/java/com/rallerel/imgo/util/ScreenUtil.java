package com.rallerel.imgo.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen sizes, dp-to-pixel conversion and window flags.
 *
 * <p>dip2px, dpToPx, dp2px and dipToPx are one conversion under the names different callers use:
 * dp times the display density, rounded to the nearest pixel.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    /** Same as {@link #dip2px}. */
    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** Same as {@link #dip2px}. */
    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** Same as {@link #dip2px}. */
    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * Pixels per dp; the system's density when no context is at hand.
     */
    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getDensityDpi(Context context) {
        return metrics(context).densityDpi;
    }

    /**
     * Width of the display in pixels, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * Height of the display in pixels, in the current orientation.
     */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Height of the status bar in pixels, from the system's own dimension; 0 when it has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Keeps the screen on while the activity's window is shown (during playback).
     */
    public static void keepScreenOn(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Lets the screen turn off again after {@link #keepScreenOn}.
     */
    public static void clearKeepScreenOn(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Puts the view's window back into full-screen immersive mode (status and navigation bars
     * hidden until the user swipes), e.g. after a dialog over a landscape player has shown or gone.
     */
    public static void updateSystemUi(View view, Context context) {
        if (view == null) {
            return;
        }
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
    }
}
