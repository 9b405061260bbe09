package app.util6;

import android.content.Context;

import app.util7.ScreenUtil;

/**
 * dp and pixel conversions for the ad views; the work is done by {@link ScreenUtil}.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return ScreenUtil.pxToDp(context, px);
    }

    public static int px2dip(Context context, float px) {
        return ScreenUtil.pxToDp(context, px);
    }

    public static int pxToDip(Context context, float px) {
        return ScreenUtil.pxToDp(context, px);
    }
}
