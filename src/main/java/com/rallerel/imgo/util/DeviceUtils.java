package com.rallerel.imgo.util;

/**
 * Device, build and user values under the names the push and report code use; every call is
 * answered by {@link DeviceInfo}.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceId() {
        return DeviceInfo.getDeviceId();
    }

    public static String getDid() {
        return DeviceInfo.getDid();
    }

    public static String getGuid() {
        return DeviceInfo.getGuid();
    }

    public static String getUuid() {
        return DeviceInfo.getUuid();
    }

    public static String getClientId() {
        return DeviceInfo.getClientId();
    }

    public static void setPushId(String pushId) {
        DeviceInfo.setPushId(pushId);
    }

    public static String getAppVersion() {
        return DeviceInfo.getAppVersion();
    }

    public static String getChannel() {
        return DeviceInfo.getChannel();
    }

    public static String getSpid() {
        return DeviceInfo.getSpid();
    }

    public static String getManufacturer() {
        return DeviceInfo.getManufacturer();
    }

    public static String getModel() {
        return DeviceInfo.getModel();
    }

    public static String getSystemVersion() {
        return DeviceInfo.getSystemVersion();
    }

    public static String getImei() {
        return DeviceInfo.getImei();
    }
}
