package app.util;

import android.app.Activity;
import android.content.Context;

/**
 * Device, app and user values of the player and p2p code; {@link app.util7.DeviceInfo} supplies
 * them.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceId() {
        return app.util7.DeviceInfo.getDeviceId();
    }

    public static String getVersionName() {
        return app.util7.DeviceInfo.getVersionName();
    }

    public static String getChannelId() {
        return app.util7.DeviceInfo.getChannelId();
    }

    public static Activity getActivity(Context context) {
        return app.util7.DeviceInfo.findActivity(context);
    }

    public static String getOaid() {
        return app.util7.DeviceInfo.getOaid();
    }

    public static String getDid() {
        return app.util7.DeviceInfo.getDid();
    }

    public static String getUuid() {
        return app.util7.DeviceInfo.getUuid();
    }

    /** The version code as text. */
    public static String getVersionId() {
        return String.valueOf(app.util7.DeviceInfo.getVersionCode());
    }

    public static String getOsVersion() {
        return app.util7.DeviceInfo.getOsVersion();
    }

    public static String getIp() {
        return app.util7.DeviceInfo.getIp();
    }

    public static String getVersion() {
        return app.util7.DeviceInfo.getVersion();
    }

    public static String getGuid() {
        return app.util7.DeviceInfo.getGuid();
    }

    public static String getAppVersion() {
        return app.util7.DeviceInfo.getAppVersion();
    }

    public static String getSource() {
        return app.util7.DeviceInfo.getSource();
    }

    public static String getChannel() {
        return app.util7.DeviceInfo.getChannel();
    }
}
