package app.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.util7.ScreenUtil;

/**
 * Screen helpers of the web, live and player pages; sizes and conversions come from
 * {@link ScreenUtil}.
 */
public final class ScreenUtils {

    private ScreenUtils() {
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

    public static int dip2px(Context context, float dp) {
        return ScreenUtil.toPixelsFromDp(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    public static float getScreenDensity(Context context) {
        return ScreenUtil.getDensity(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight(context);
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        ScreenUtil.setFullScreen(activity, fullScreen);
    }

    public static void clearKeepScreenOn(Activity activity) {
        ScreenUtil.clearKeepScreenOn(activity);
    }

    /** Lets the page draw under a transparent status bar, or gives the bar its own space back. */
    public static void setImmersiveStatusBar(Activity activity, boolean immersive) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        int layout = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (immersive) {
            activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            decor.setSystemUiVisibility(flags | layout);
        } else {
            decor.setSystemUiVisibility(flags & ~layout);
        }
    }

    /** Hides the navigation bar for the window of {@code view} until the user swipes it back. */
    public static void hideNavigationBar(View view, Context context) {
        if (view == null) {
            return;
        }
        view.setSystemUiVisibility(view.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
