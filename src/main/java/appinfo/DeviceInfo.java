package appinfo;

/**
 * App values of the crash reports; {@link app.util7.DeviceInfo} supplies them.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getChannel() {
        return app.util7.DeviceInfo.getChannel();
    }

    public static String getAppVersion() {
        return app.util7.DeviceInfo.getAppVersion();
    }

    public static String getPatchVersion() {
        return app.util7.DeviceInfo.getPatchVersion();
    }
}
