package app.paramcheck;

import android.content.Context;

/**
 * Network state for the big-data parameters; {@link app.util7.NetworkUtils} reads it.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return app.util7.NetworkUtils.isNetworkAvailable();
    }

    /** The current network as app.util7.NetworkUtils' NET_* code, as text. */
    public static String getNetworkCode(Context context) {
        return String.valueOf(app.util7.NetworkUtils.getCurrentNetworkType());
    }
}
