package app.device;

import app.util7.NetworkUtils;

/**
 * Network state of the web, player and report code; {@link NetworkUtils} reads it.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    public static boolean isConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    public static boolean isWifiConnected() {
        return NetworkUtils.isWifiAvailable();
    }

    public static boolean isWifi() {
        return NetworkUtils.isWifiAvailable();
    }

    public static boolean isMobileConnected() {
        return NetworkUtils.isMobileAvailable();
    }

    public static boolean isMobileNetwork() {
        return NetworkUtils.isMobileAvailable();
    }

    /** The current network as NetworkUtils' NET_* code, as text. */
    public static String getNetType() {
        return String.valueOf(NetworkUtils.getCurrentNetworkType());
    }

    /** The current network's name: "WIFI", "4G" ... */
    public static String getNetworkType() {
        return NetworkUtils.getNetworkTypeName();
    }
}
