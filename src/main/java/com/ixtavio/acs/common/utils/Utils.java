package com.ixtavio.acs.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers of the SDK's HTTP tasks: empty strings, the mobile-network check that decides on a
 * proxy, and the connection-reuse switch of old platforms.
 */
public final class Utils {

    private Utils() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /** True when the active network is a connected mobile (cellular) network. */
    public static boolean isMobileActive(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Before Froyo, HttpURLConnection could hand a pooled connection a stale stream; keep-alive is
     * switched off there.
     */
    public static void disableConnectionReuseIfNecessary() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }
}
