package app.report;

import android.content.Context;

/**
 * Stand-in for the big-data SDK's Wi-Fi list reporter, which CommonParamsBean.reportStartUp asks
 * for a scan; the SDK's reporters and beans stay out of the build (analytics), so no scan is made
 * and nothing is sent.
 */
public class WifiInfoReporter {

    public static WifiInfoReporter instance;

    public static synchronized WifiInfoReporter getInstance(Context context) {
        if (instance == null) {
            instance = new WifiInfoReporter();
        }
        return instance;
    }

    public void scheduleScan(boolean force) {
    }
}
