package screen;

import android.content.Context;

import app.util7.ScreenUtil;

/**
 * Screen size and dp conversions; {@link ScreenUtil} does the work.
 */
public final class ScreenSizeUtils {

    private ScreenSizeUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight(context);
    }

    /** {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        return new int[]{ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context)};
    }
}
