package app.util;

import android.content.Context;

import app.util7.ScreenUtil;

/**
 * dp conversions of the DSL animations; {@link ScreenUtil} does the work.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int toPixelsFromDp(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }
}
