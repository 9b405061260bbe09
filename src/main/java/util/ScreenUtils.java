package util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import app.util7.ScreenUtil;

/**
 * Screen size, cutout insets and dialog windows of the ad and download views; sizes come from
 * {@link ScreenUtil}.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width and height of the display metrics as a point. */
    public static Point getScreenSize(Context context) {
        return new Point(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight(context);
    }

    /** The wider of the cutout's left and right safe insets for the view's window; 0 without one. */
    public static int getCutoutInset(View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = view.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight());
    }

    /** The cutout's side inset of the activity's window (its notch width in landscape); 0 otherwise. */
    public static int getNotchWidth(Context context) {
        if (context instanceof android.app.Activity) {
            return getCutoutInset(((android.app.Activity) context).getWindow().getDecorView());
        }
        return 0;
    }

    /** A dialog window with a transparent background, as wide as the screen. */
    public static void setupWindow(Window window) {
        display.ScreenUtils.setupDialogWindow(window);
    }
}
