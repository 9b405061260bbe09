package app.util6;

import android.content.Context;

/**
 * The same connection checks as {@link NetworkUtils}, under the name some ad views use.
 */
public final class NetworkUtils2 {

    private NetworkUtils2() {
    }

    public static boolean isWifiAvailable(Context context) {
        return NetworkUtils.isWifiAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
