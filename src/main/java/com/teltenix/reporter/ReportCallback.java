/*
 * Turns a finished HTTP request into a failed(...) call, or into no call when the status is 200 or
 * 302 and nothing was thrown. Socket errors map to 206000, other I/O errors to 205000, and any
 * other throwable except IllegalArgumentException to 207000.
 */
package com.teltenix.reporter;

import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

import java.io.IOException;
import java.net.SocketException;

public abstract class ReportCallback<T> extends HttpCallBack<T> {

    public ReportCallback() {
        super();
    }

    @Override
    public void onPostExecute(HttpResponseObject response, Object obj, Throwable throwable) {
        HttpTraceObject traceObject = (HttpTraceObject) obj;
        // The status comes from the trace object passed in as obj, not from the response.
        int httpStatus = traceObject.getHttpStatus();
        if (throwable == null) {
            if ((httpStatus != 200) && (httpStatus != 302)) {
                // A bad status is reported with the status itself as both codes, e.g. 404 gives
                // failed(404, 404, ...).
                failed(httpStatus, httpStatus, "httpStatus is not 200 or 302:" + httpStatus, null);
            }
        } else {
            // SocketException is an IOException, so it has to be tested first; in the other order
            // socket errors would get 205000.
            if (throwable instanceof SocketException) {
                failed(206000, 206000, throwable.getMessage(), throwable);
            } else if (throwable instanceof IOException) {
                failed(205000, 205000, throwable.getMessage(), throwable);
            } else if (!(throwable instanceof IllegalArgumentException)) {
                // IllegalArgumentException 不回调
                failed(207000, 207000, throwable.getMessage(), throwable);
            }
        }
    }

}
