package apmext;

import app.log4.LogController;
import app.net2.NetworkListener;

/**
 * Takes the APM events to upload (e.g. a request's timings under "network") and writes them into
 * the app's log, tagged with their type; network status changes are written the same way.
 */
public class ApmImageLoader implements NetworkListener {

    private static final String MODULE = "0";
    private static final String TAG = "APM";

    @Override
    public void onStatusChanged(int status) {
        LogController.logInfo(MODULE, TAG, "network status " + status);
    }

    @Override
    public void onResult(boolean isSuccess, String tag, String result) {
        LogController.logInfo(MODULE, TAG + "-" + tag, result);
    }
}
