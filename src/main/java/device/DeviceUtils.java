package device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.provider.Settings;

import app.core.AppContext;
import app.util2.DeviceHelper;

/**
 * Device traits the player's orientation and rendering choices depend on: tablet screens,
 * multi-window and split screen, foldables, the system auto-rotate switch, low-RAM devices.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** A tablet-sized screen: the smallest side is at least 600dp. */
    public static boolean isTablet(Context context) {
        return app.device.DeviceUtils.isTablet(context);
    }

    /** Whether the system can show activities in multi-window mode (Android 7.0 and later). */
    public static boolean isMultiWindow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Whether the activity behind context is shown in split screen (multi-window, not PiP). */
    public static boolean isInSplitScreen(Context context) {
        Activity activity = findActivity(context);
        return activity != null && isMultiWindow() && activity.isInMultiWindowMode()
                && !activity.isInPictureInPictureMode();
    }

    /** A foldable model (by maker and model name). */
    public static boolean isFoldDevice() {
        Context context = AppContext.getContext();
        return context != null && DeviceHelper.isFoldDevice(context);
    }

    /** The system's auto-rotate switch. */
    public static boolean isAutoRotateEnabled(Context context) {
        return context != null && Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * Whether the device checks can be made: the app context is set (before the Application
     * attaches it, device-dependent settings are left as they are).
     */
    public static boolean isEnabled() {
        return AppContext.getContext() != null;
    }

    /**
     * Whether the device is exempt from the Widevine probe that protected content must pass
     * (PlayProtectUtils): a device on which the probe fails though it plays protected streams. No
     * such device list reaches the app, so no device is exempt and the probe always runs: the
     * content protection stays in force.
     */
    public static boolean isBlockedDevice() {
        return false;
    }

    /** A device the system marks as low on RAM. */
    public static boolean isLowEndDevice() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /**
     * Whether a view that spans the screen may take the screen's width as its own before it is
     * laid out: a phone, where such views are as wide as the screen (not a tablet or a foldable).
     */
    public static boolean useScreenWidth() {
        Context context = AppContext.getContext();
        return context != null && !isTablet(context) && !isFoldDevice();
    }

    /** Systems before Android 6.0, where a view's fade-out takes longer to finish before the view can go. */
    public static boolean needsLongerDelay() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /** Whether the activity can still show windows: it is neither finishing nor destroyed. */
    public static boolean isAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
