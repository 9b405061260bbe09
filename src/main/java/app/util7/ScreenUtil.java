package app.util7;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.core.AppContext;

/**
 * Screen size, density conversions, status bar, full screen and keep-screen-on helpers.
 * Conversions round to the nearest pixel; sizes are those of the display metrics of the given
 * context.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : AppContext.getContext();
        return c != null ? c.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    // region ---- density ----

    /** dp to pixels, rounded to the nearest pixel. */
    public static int toPixelsFromDp(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int toPixelsFromDp2(Context context, float dp) {
        return toPixelsFromDp(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return toPixelsFromDp(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return toPixelsFromDp(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return toPixelsFromDp(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return toPixelsFromDp(context, dp);
    }

    /** Pixels to dp, rounded to the nearest dp. */
    public static int pxToDp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getDensityDpi(Context context) {
        return metrics(context).densityDpi;
    }

    // endregion

    // region ---- sizes ----

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The shorter side of the screen. */
    public static int getMinScreenSize(Context context) {
        DisplayMetrics dm = metrics(context);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    /** The screen's width when {@code width} is true, else its height, from the app context. */
    public static int getScreenWidthOrHeight(boolean width) {
        DisplayMetrics dm = metrics(null);
        return width ? dm.widthPixels : dm.heightPixels;
    }

    /** The full size of the display, system bars included; null when it cannot be read. */
    public static Point getRealScreenSize(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            return size;
        } catch (Exception e) {
            return null;
        }
    }

    /** The height of the status bar from the system dimension; 0 when it is not defined. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // endregion

    // region ---- window ----

    /** Hides or shows the status bar of the activity's window. */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setFullScreen(Activity activity) {
        setFullScreen(activity, true);
    }

    public static void keepScreenOn(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void clearKeepScreenOn(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void allowScreenOff(Activity activity) {
        clearKeepScreenOn(activity);
    }

    public static void quitKeepScreenOn(Activity activity) {
        clearKeepScreenOn(activity);
    }

    /** Keeps the screen on while playback runs. */
    public static void applyScreenAdjust(Activity activity) {
        keepScreenOn(activity);
    }

    /** The screen stays on while the activity is in front. */
    public static void onActivityResume(Activity activity) {
        keepScreenOn(activity);
    }

    public static void onActivityPause(Activity activity) {
        clearKeepScreenOn(activity);
    }

    // endregion

    // region ---- settings ----

    /** True when the user has turned auto-rotation off. */
    public static boolean isAutoRotationDisabled(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    public static boolean isAutoBrightnessMode(Activity activity) {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /** The system brightness as 0..1, or -1 when it cannot be read. */
    public static float getCurrentBrightness(Activity activity) {
        try {
            int value = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return value / 255f;
        } catch (Settings.SettingNotFoundException e) {
            return -1f;
        }
    }

    // endregion
}
