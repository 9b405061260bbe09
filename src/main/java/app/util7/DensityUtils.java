package app.util7;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/**
 * dp, sp and pixel conversions for the danmaku and player views; dp conversions and screen
 * values come from {@link ScreenUtil}.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int toPixelsFromDp(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    /** Scaled pixels (which follow the user's font size) to pixels. */
    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    public static boolean isAutoBrightnessMode(Activity activity) {
        return ScreenUtil.isAutoBrightnessMode(activity);
    }
}
