package app.network;

/**
 * Names of the network types of {@link NetworkMonitor}: 1 Wi-Fi, 0 mobile data, 2 none.
 */
public final class NetworkTypeNames {

    private NetworkTypeNames() {
    }

    /** "WIFI", "MOBILE" or "NONE"; "UNKNOWN" for any other value. */
    public static String getName(int networkType) {
        switch (networkType) {
            case 1:
                return "WIFI";
            case 0:
                return "MOBILE";
            case 2:
                return "NONE";
            default:
                return "UNKNOWN";
        }
    }
}
