package app.paramcheck;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device values of the big-data beans.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The version of the reporting code, which ships with the app: the app's version name. */
    public static String getSdkVersionName() {
        return app.util7.DeviceInfo.getVersionName();
    }
}
