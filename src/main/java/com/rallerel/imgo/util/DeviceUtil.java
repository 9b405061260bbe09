package com.rallerel.imgo.util;

/**
 * Device, build and user values under the names the player, share and web code use; every
 * call is answered by {@link DeviceInfo}.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getUuid() {
        return DeviceInfo.getUuid();
    }

    public static String getDeviceId() {
        return DeviceInfo.getDeviceId();
    }

    public static String getTicket() {
        return DeviceInfo.getTicket();
    }

    public static String getOaid() {
        return DeviceInfo.getOaid();
    }

    public static String getVersionName() {
        return DeviceInfo.getVersionName();
    }

    public static int getVersionCode() {
        return DeviceInfo.getVersionCode();
    }

    public static String getAppVersion() {
        return DeviceInfo.getAppVersion();
    }

    public static String getOsVersion() {
        return DeviceInfo.getOsVersion();
    }

    public static String getSrc() {
        return DeviceInfo.getSrc();
    }

    public static String getDid() {
        return DeviceInfo.getDid();
    }

    public static String getChannel() {
        return DeviceInfo.getChannel();
    }

    public static boolean isAppInstalled(String packageName) {
        return DeviceInfo.isAppInstalled(packageName);
    }

    public static String getUserAgent() {
        return DeviceInfo.getUserAgent();
    }

    public static void setUserAgent(String agent) {
        DeviceInfo.setUserAgent(agent);
    }

    public static boolean isTablet() {
        return DeviceInfo.isTablet();
    }

    public static boolean isSpecialDevice() {
        return DeviceInfo.isSpecialDevice();
    }

    public static int getLaunchCount() {
        return DeviceInfo.getLaunchCount();
    }

    public static String getBetaChannel() {
        return DeviceInfo.getBetaChannel();
    }

    public static String getUserIdentifier() {
        return DeviceInfo.getUserIdentifier();
    }

    public static boolean isIntelChannel() {
        return DeviceInfo.isIntelChannel();
    }
}
