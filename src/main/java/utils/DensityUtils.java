package utils;

import android.content.Context;

import app.util7.ScreenUtil;

/**
 * dp conversions and screen width; {@link ScreenUtil} does the work.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int toPixelsFromDp(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }
}
