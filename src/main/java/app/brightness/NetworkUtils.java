/*
 * Reads the active network from the application's ConnectivityManager and reports either a
 * three-way type code or availability flags. getNetworkType catches its own lookup errors, while
 * the other methods go through SafeCalls.getActiveNetworkInfo.
 */
package app.brightness;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppContext;
import app.log4.LogController;
import app.util7.SafeCalls;

public class NetworkUtils {

    /**
     * These codes belong to this class and are not ConnectivityManager's type constants.
     */
    public static final int MOBILE = 0;
    public static final int WIFI = 1;
    public static final int NONE = 2;
    public static final String TAG = "NetUtils";

    public static int getNetworkType() {
        NetworkInfo info = null;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            try {
                info = mConnectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                LogController.logError("0", TAG, "[getCurrentNetworkType-error]" + e.getMessage());
            }
        }
        // NONE covers a missing service, a failed lookup, no connection, and any connected type
        // other than Wi-Fi or mobile.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return MOBILE;
            } else {
                return NONE;
            }
        } else {
            return NONE;
        }
    }

    public static boolean isMobileAvailable() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = SafeCalls.getActiveNetworkInfo(mConnectivityManager);
        // Only a mobile active network counts; the result reflects isAvailable, not whether it is
        // connected.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        return info.isAvailable();
    }

    public static boolean isConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = SafeCalls.getActiveNetworkInfo(mConnectivityManager);
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }

    public static boolean isWifiAvailable() {
        // Any exception, including one from getSystemService, makes the answer false.
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            if (mConnectivityManager != null) {
                info = SafeCalls.getActiveNetworkInfo(mConnectivityManager);
            }
            if (info == null) {
                return false;
            }
            // Checks availability plus Wi-Fi type; a network can be available without being
            // connected.
            return info.isAvailable() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }

}
