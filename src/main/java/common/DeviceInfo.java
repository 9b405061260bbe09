package common;

/**
 * Device and app values of the big-data reporters; {@link app.util7.DeviceInfo} supplies them.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** True in the international (oversea) build. */
    public static boolean isInternational() {
        return app.util7.DeviceInfo.isInterBuild();
    }

    public static String getUuid() {
        return app.util7.DeviceInfo.getUuid();
    }

    public static String getChannel() {
        return app.util7.DeviceInfo.getChannel();
    }

    /** The Android id of the device. */
    public static String getAid() {
        return app.util7.DeviceInfo.getAndroidId();
    }

    public static String appVersion() {
        return app.util7.DeviceInfo.getAppVersion();
    }

    public static String oaid() {
        return app.util7.DeviceInfo.getOaid();
    }

    public static String getDeviceId() {
        return app.util7.DeviceInfo.getDeviceId();
    }
}
