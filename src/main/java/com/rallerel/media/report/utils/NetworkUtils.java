/*
 * Labels the current connection for reports as "WIFI", "2G" to "5G", "None" or "ERROR".
 * getNetworkDescription reads the active network from ConnectivityManager; for a non-Wi-Fi network
 * it gets the radio subtype through TelephonyUtils and passes both values to classifyNetwork.
 * isNetworkConnected answers separately whether any network is connected.
 */
package com.rallerel.media.report.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public abstract class NetworkUtils {

    /**
     * Non-mobile, non-Wi-Fi types such as Ethernet, and mobile networks with an unknown subtype,
     * give "ERROR".
     */
    public static String classifyNetwork(int networkType, int subType) {
        // WIFI No Need To Care.
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }

        // Only a mobile network with a known subtype can be classified.
        if (TelephonyManager.NETWORK_TYPE_UNKNOWN == subType ||
                networkType != ConnectivityManager.TYPE_MOBILE) {
            return "ERROR";
        }

        // Subtypes not listed fall to default, which reports "2G" just like the named 2G cases.
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_LTE:
            case 18:    // TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";

            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";

            case TelephonyManager.NETWORK_TYPE_CDMA:   // 2G
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";

            default:
                return "2G";
        }
    }

    public static String getNetworkDescription(Context context) {
        if (context == null) {
            return "ERROR";
        }
        try {
            ConnectivityManager connectManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            // A failure here leaves info null, so the result is "None" rather than "ERROR".
            try {
                info = connectManager.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any state other than CONNECTED, such as connecting, reports "None".
            if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                int networkType = info.getType();
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                } else {
                    TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // An unknown subtype, from a null manager or a refused read, makes
                    // classifyNetwork return "ERROR".
                    int networkSubType = TelephonyUtils.getNetworkType(teleManager);
                    return classifyNetwork(networkType, networkSubType);
                }
            } else {
                return "None";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "ERROR";
        }
    }


    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Checks every network, not just the active one; a single CONNECTED entry returns
            // true, and any exception returns false.
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 返回APP网络类型
    public static String getNetworkType(Context context) {
        return getNetworkDescription(context);
    }
}
