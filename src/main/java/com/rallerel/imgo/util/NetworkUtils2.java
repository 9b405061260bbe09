package com.rallerel.imgo.util;

/**
 * Network state under the names the report code uses; answered by {@link NetworkUtil}.
 */
public final class NetworkUtils2 {

    private NetworkUtils2() {
    }

    public static boolean isConnected() {
        return NetworkUtil.isNetworkAvailable();
    }

    /**
     * The network as reports give it: 0 none (or unknown), 1 Wi-Fi, 2 mobile.
     */
    public static int getNetworkLevel() {
        int type = NetworkUtil.getNetType();
        return type < 0 ? 0 : type;
    }
}
