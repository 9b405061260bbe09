package display;

import android.content.Context;

import app.util7.ScreenUtil;

/**
 * dp conversions and screen size; {@link ScreenUtil} does the work.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int toPixelsFromDp(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }
}
