package logging;

import android.util.Log;

import log.LogListener;

/**
 * The data-collection client's log output: each line goes to the log under the tag "MGDC" at
 * debug level, whatever its type.
 */
public class DefaultLogger implements LogListener {

    public static final String TAG = "MGDC";

    @Override
    public void onLog(int type, String logInfo) {
        LogPrinter.log(Log.DEBUG, TAG, "[" + type + "] " + logInfo);
    }
}
