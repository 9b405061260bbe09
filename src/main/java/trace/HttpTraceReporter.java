package trace;

import com.cyvenor.task.http.HttpTraceObject;

import app.log4.LogController;

/**
 * Writes the trace of each finished request (method, final URL, server address, status and any
 * exception) into the app's log, from which a feedback report takes it: failures at error level,
 * the rest at info level.
 */
public final class HttpTraceReporter {

    private static final String MODULE = "0";
    private static final String TAG = "HttpTrace";

    private HttpTraceReporter() {
    }

    public static void report(HttpTraceObject trace) {
        if (trace == null) {
            return;
        }
        Exception e = trace.getException();
        String line = trace.getMethod() + " " + trace.getFinalUrl() + " ip=" + trace.getIp()
                + " status=" + trace.getHttpStatus() + (e == null ? "" : " exception=" + e);
        if (e != null || trace.getHttpStatus() != 200) {
            LogController.logError(MODULE, TAG, line);
        } else {
            LogController.logInfo(MODULE, TAG, line);
        }
    }
}
