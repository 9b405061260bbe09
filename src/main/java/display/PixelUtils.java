package display;

import app.core.AppContext;
import app.util7.ScreenUtil;

/**
 * dp to pixel conversions against the application's display metrics.
 */
public final class PixelUtils {

    private PixelUtils() {
    }

    public static int dpToPx(float dp) {
        return ScreenUtil.toPixelsFromDp(AppContext.getContext(), dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }
}
