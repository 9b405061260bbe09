package app.device;

import app.config8.BuildInfo;
import app.core.GlobalSettings;

/**
 * Device, app and user values of the pay, start-up and player pages;
 * {@link app.util7.DeviceInfo} supplies them.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getUuid() {
        return app.util7.DeviceInfo.getUuid();
    }

    public static String getDeviceId() {
        return app.util7.DeviceInfo.getDeviceId();
    }

    public static String getModel() {
        return app.util7.DeviceInfo.getModel();
    }

    public static String getTicket() {
        return app.util7.DeviceInfo.getTicket();
    }

    /** The app key set at start-up in GlobalSettings. */
    public static String getAppKey() {
        return GlobalSettings.appKey;
    }

    public static String getManufacturer() {
        return app.util7.DeviceInfo.getManufacturer();
    }

    public static String getVersionName() {
        return app.util7.DeviceInfo.getVersionName();
    }

    public static String getAppSource() {
        return app.util7.DeviceInfo.getAppSource();
    }

    public static String getAppVersion() {
        return app.util7.DeviceInfo.getAppVersion();
    }

    public static String getOsVersion() {
        return app.util7.DeviceInfo.getOsVersion();
    }

    public static String getBuildType() {
        return BuildInfo.BUILD_TYPE;
    }

    public static boolean useHwHost() {
        return app.util7.DeviceInfo.useHwHost();
    }
}
