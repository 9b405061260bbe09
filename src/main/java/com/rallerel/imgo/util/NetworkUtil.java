package com.rallerel.imgo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.rallerel.imgo.AppContextHolder;

/**
 * The state of the active network.
 */
public final class NetworkUtil {

    public static final int NETWORK_UNKNOWN = -1;
    public static final int NETWORK_NO_CONNECTION = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable() {
        return getNetType() > NETWORK_NO_CONNECTION;
    }

    public static boolean isWifiNetwork() {
        return getNetType() == NETWORK_WIFI;
    }

    public static boolean isMobileNetwork() {
        return getNetType() == NETWORK_MOBILE;
    }

    /**
     * One of the NETWORK_ constants for the active network; NETWORK_UNKNOWN for a connection that
     * is neither Wi-Fi (or ethernet) nor mobile, or when the system can't be asked.
     */
    public static int getNetType() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return NETWORK_UNKNOWN;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_UNKNOWN;
        }
        try {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return NETWORK_NO_CONNECTION;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return NETWORK_WIFI;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return NETWORK_MOBILE;
            }
            return NETWORK_UNKNOWN;
        } catch (SecurityException e) {
            // No ACCESS_NETWORK_STATE permission.
            return NETWORK_UNKNOWN;
        }
    }
}
