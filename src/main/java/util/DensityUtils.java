package util;

import android.content.Context;

import app.util7.ScreenUtil;

/**
 * dp and pixel conversions and screen sizes; the work is done by {@link ScreenUtil}.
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

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return ScreenUtil.pxToDp(context, px);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    public static int getDensityDpi(Context context) {
        return ScreenUtil.getDensityDpi(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight(context);
    }
}
