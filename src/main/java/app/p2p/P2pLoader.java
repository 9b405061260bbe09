/*
 * Decides whether to load the native data-source library, and publishes the SDK version and
 * status-code strings.
 */
package app.p2p;

import com.cyvenor.easydatasource.util.MGEasyDataLoader;

public class P2pLoader {
    public static final String SDK_VERSION = "2.0.5";
    public static final String STATUS_300 = "300";
    public static final String STATUS_301 = "301";
    public static final String STATUS_OK = "0";

    public static boolean loadNativeLibrary(int loadType, String p2pSet) {
        // Any loadType other than 1 returns false without trying a load.
        if (loadType != 1) {
            return false;
        }
        return MGEasyDataLoader.loadLibrary();
    }
}
