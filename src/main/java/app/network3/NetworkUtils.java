/*
 * Picks a connected network on Android and classifies a NetworkInfo by its type. getActiveNetwork
 * tries the active network first, then falls back to probing a fixed list of transport types. The
 * is* predicates then test the result, and a null network is tested like any other input.
 */
package app.network3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rallerel.oversea.lansaza.cling.model.ModelFlags;

import java.util.logging.Logger;

public class NetworkUtils {

    public static final Logger LOGGER = Logger.getLogger(NetworkUtils.class.getName());

    /**
     * Returns the first network that is both available and connected, checked in this order: the
     * active network, wifi, mobile, WiMAX, ethernet. For example, if no active network is reported
     * but mobile is connected, the mobile info is returned even when wifi exists but is
     * disconnected.
     */
    public static NetworkInfo getActiveNetwork(Context context) {

        //look up the first one which is reported as active
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
            return activeNetwork;
        }

        //check wifi
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isAvailable() && wifiNetwork.isConnected()) {
            return wifiNetwork;
        }

        //check mobile
        NetworkInfo mobileWifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileWifiNetwork != null && mobileWifiNetwork.isAvailable() && mobileWifiNetwork.isConnected()) {
            return mobileWifiNetwork;
        }

        //check wimax
        NetworkInfo wimaxNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
        if (wimaxNetwork != null && wimaxNetwork.isAvailable() && wimaxNetwork.isConnected()) {
            return wimaxNetwork;
        }

        //check ethernet
        NetworkInfo ethernetNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (ethernetNetwork != null && ethernetNetwork.isAvailable() && ethernetNetwork.isConnected()) {
            return ethernetNetwork;
        }

        LOGGER.info("Could not find any connected network...");

        // Callers must handle null, which means no network in the list passed the availability and
        // connection checks.
        return null;
    }

    public static boolean isNetworkType(NetworkInfo networkInfo, int type) {
        // A null NetworkInfo yields false rather than throwing.
        return networkInfo != null && networkInfo.getType() == type;
    }

    public static boolean isEthernet(NetworkInfo networkInfo) {
        return isNetworkType(networkInfo, ConnectivityManager.TYPE_ETHERNET);
    }

    public static boolean isWifi(NetworkInfo networkInfo) {
        // When ModelFlags.ASSUME_WIFI is set, this returns true for every input, including null
        // and mobile networks.
        return isNetworkType(networkInfo, ConnectivityManager.TYPE_WIFI) || ModelFlags.ASSUME_WIFI;
    }

    public static boolean isWifiOrEthernet(NetworkInfo networkInfo) {
        // Because of the isWifi flag, this can be true even when the network is neither wifi nor
        // ethernet.
        return isWifi(networkInfo) || isEthernet(networkInfo);
    }

    public static boolean isMobile(NetworkInfo networkInfo) {
        // WiMAX is grouped with mobile here, so a WiMAX network counts as mobile and not as wifi.
        return isNetworkType(networkInfo, ConnectivityManager.TYPE_MOBILE)
                ||
                isNetworkType(networkInfo, ConnectivityManager.TYPE_WIMAX);
    }
}
