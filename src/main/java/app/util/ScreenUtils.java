package app.util;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Point;
import android.provider.Settings;
import android.view.WindowManager;

import app.core.AppContext;
import app.util7.ScreenUtil;

/**
 * Screen helpers of the immersive and live pages: sizes and conversions from {@link ScreenUtil},
 * plus the window brightness.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    /** dp to pixels against the application's display metrics. */
    public static int dpToPx(float dp) {
        return ScreenUtil.toPixelsFromDp(AppContext.getContext(), dp);
    }

    public static int dipToPx(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    /** Width and height of the display metrics as a point. */
    public static Point getScreenSize(Context context) {
        return new Point(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
    }

    public static int getDensityDpi(Context context) {
        return ScreenUtil.getDensityDpi(context);
    }

    public static void keepScreenOn(Activity activity) {
        ScreenUtil.keepScreenOn(activity);
    }

    /** The system brightness as 0..1, or -1 when it cannot be read. */
    public static float getBrightness(Activity activity) {
        return ScreenUtil.getCurrentBrightness(activity);
    }

    /** Sets the window's brightness (0..1); a negative value hands it back to the system. */
    public static void setBrightness(Activity activity, float brightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(1f, brightness);
        activity.getWindow().setAttributes(lp);
    }

    /** Tells {@code observer} when the system brightness setting changes. */
    public static void registerBrightnessObserver(Activity activity, ContentObserver observer) {
        if (activity == null || observer == null) {
            return;
        }
        activity.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, observer);
    }

    /** Stops telling {@code observer} of brightness changes. */
    public static void unregisterBrightnessObserver(Activity activity, ContentObserver observer) {
        if (activity == null || observer == null) {
            return;
        }
        activity.getContentResolver().unregisterContentObserver(observer);
    }
}
