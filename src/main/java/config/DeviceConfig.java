package config;

import android.content.Context;

import app.util7.AdExtension;
import app.util7.DeviceFactory;
import app.util7.ScreenUtil;

/**
 * Device values the ad code reads: screen size and whether the IMEI may be collected.
 */
public final class DeviceConfig {

    private DeviceConfig() {
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    /**
     * 1 when the IMEI must not be collected: while the privacy intercept holds, or where the
     * platform hides hardware ids; 0 otherwise.
     */
    public static int getImeiDisabledFlag() {
        return DeviceFactory.getInstance().isIntercepting() || AdExtension.isDeviceIdRestricted() ? 1 : 0;
    }
}
