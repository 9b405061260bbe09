/*
 * Reads the BSSID of the connected Wi-Fi access point and the network SSID, caching each in a
 * static field for the life of the process. A cached value, even an empty string, is returned
 * without asking the system again; only paths that leave the field null let a later call retry.
 */
package com.cyvenor.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.Keep;

import ad.bidding.DeviceInfo;

@Keep
public class DeviceInfoSafeUtil {
    private static String wfssid = null;

    private static String wfbssid = null;

    /**
     * These are caches for the whole process: null means not yet known, and "" means found to be
     * unavailable.
     */
    private static String ssid = null;
    private static String bssid = null;


    /**
     * Returns the BSSID when DeviceInfo reports Wi-Fi; off Wi-Fi it returns "" without caching, so
     * a later call made on Wi-Fi can still fill the cache.
     */
    public static String getConnectedWifiMacAddress(Context context) {
        if(bssid != null){
            return bssid;
        }

        try {
            if (DeviceInfo.isWifi(context)) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = null;

                if (wifiManager != null) {
                    wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        bssid = wifiInfo.getBSSID();
                    }
                }
                // On Wi-Fi with no readable connection info, "" is cached and returned from then
                // on.
                if (bssid == null) {
                    bssid = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bssid == null ? "" : bssid;
    }

    public static String getWIFISSID(Context context) {
        if(ssid != null){
            return ssid;
        }

        try {
            // This admits API 27 and API 29 and above, but only 27 is handled inside, so on 29 and
            // above nothing is assigned, "" is returned and the next call tries again; API 26 and
            // below and API 28 take the WifiManager branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // A network other than Wi-Fi returns "" without caching; a null active network
                    // throws here, and the catch caches "".
                    if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                        return "";
                    }
                    if (networkInfo.isConnected()) {
                        if (networkInfo.getExtraInfo() != null) {
                            // Double quotes are removed, e.g. "\"home\"" becomes home.
                            ssid = networkInfo.getExtraInfo().replace("\"", "");
                        } else {
                            ssid = "";
                        }
                    }
                    // A network that is not connected leaves ssid null until here, so "" is
                    // cached.
                    if (ssid == null) {
                        ssid = "";
                    }
                }
            } else {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                ssid = info.getSSID().replace("\"", "");
                if (ssid == null) {
                    ssid = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure caches "", so later calls stop retrying.
            if (ssid == null) {
                ssid = "";
            }
        }
        return ssid == null ? "" : ssid;
    }

}
