package app.device;

import android.content.Context;

/**
 * Device class checks of the screen-state detectors.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** True for a tablet-sized screen: the smallest side is at least 600dp. */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
