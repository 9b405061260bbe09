/*
 * Posts a form-encoded request and accepts only a JSON object body, which it passes to the
 * ResponseHandler as a string. fireRequest prepares headers, body and retry, records the start,
 * and posts under cancelTag. onPostExecute copies trace details onto the handler, then routes the
 * outcome to success or failed; both call recordEnd before the handler callback. Most failure
 * kinds are also sent to UeecReportHelper.
 */
package ad.vast;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

import ad.bidding.DeviceInfo;
import adreport.UeecReportHelper;
import app.config6.BootConfigManager;
import app.report9.ResponseHandler;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Map;

/**
 * Replaces the inherited fireRequest entirely, combining the JSON-object check with the event
 * reporting of StringHttpRequester.
 */
public class TracedHttpRequester extends StringHttpRequester {
    public TracedHttpRequester(Context context) {
        super(context);
    }

    @Override
    public void fireRequest(final String url, Map<String, String> params, int connectionTimeout, int soTimeout, String contentType, String cancelTag, int canRetryCount, boolean isPostMethod, final ResponseHandler handler, boolean needUserAgent) {
        HttpParams queryParams = new HttpParams();
        queryParams.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
        queryParams.put("Connection", "Keep-Alive", HttpParams.Type.HEADER);
        queryParams.put("User-Agent", DeviceInfo.getLocalIp(), HttpParams.Type.HEADER);
        if (!TextUtils.isEmpty(handler.getAuthToken())) {
            // The token header is omitted when getAuthToken is null or empty.
            queryParams.put("Authentication", handler.getAuthToken(), HttpParams.Type.HEADER);
        }
        queryParams.put("auver", "v1", HttpParams.Type.HEADER);

        if (params != null) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            // Entries move into the body and are removed from the caller's map. A null value is
            // sent as an empty string.
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                final String value = entry.getValue();
                queryParams.put(entry.getKey(), !TextUtils.isEmpty(value) ? value : "", HttpParams.Type.BODY);
                it.remove();
            }
        }
        handler.recordStart();

        // needUserAgent decides retry enabling only. StarWishAdView passes false, so retry is off
        // for its calls.
        if (needUserAgent) {
            setRetryEnabled(true);
        } else {
            setRetryEnabled(false);
        }

        client.setConnectTimeout(connectionTimeout).setReadTimeout(soTimeout);
        // Only a retry status of 1 gives a retry count of one; anything else gives zero.
        int m = BootConfigManager.getInstance().getRetryStatus();
        if (m == 1) {
            client.setRetryCount(1);
        } else {
            client.setRetryCount(0);
        }
        trackCall(cancelTag, client.post(url, queryParams, new HttpCallBack<JsonElement>() {

            @Override
            public void previewCache(JsonElement data) {
            }

            // A non-object body fails with 104000 through failed. That path sends no
            // UeecReportHelper event, because success returns normally. Throwables inside the try,
            // including from handler.onSuccess, are caught here and never reach onPostExecute.
            public void success(JsonElement data) {
                if (data == null || !data.isJsonObject()) {
                    failed(104000, 104000, "http respont ok but data is not a json object", null);
                } else {
                    try {
                        // A non-object body is reported through failed above, so getAsJsonObject
                        // is only reached for an object.
                        JsonElement object = data.getAsJsonObject();
                        String responseStr = object != null ? object.toString() : "";
                        handler.recordEnd();
                        handler.onSuccess(responseStr);
                    } catch (Throwable e) {
                    }
                }
            }

            // flag is not passed on, and message appears twice in onFailed.
            public void failed(int errorCode, int flag, @Nullable String message, @Nullable Throwable throwable) {
                handler.recordEnd();
                handler.onFailed(errorCode, message, throwable, url, message);
            }

            @Override
            public void onPostExecute(HttpResponseObject response, Object traceObject, Throwable exception) {
                HttpTraceObject traceObject1 = (HttpTraceObject) traceObject;
                // With no trace object, httpStatus stays -1 and the handler's host and scheme are
                // left untouched.
                int httpStatus = -1;
                if (traceObject1 != null) {
                    httpStatus = traceObject1.getHttpStatus();
                    if (handler != null && traceObject1.getIp() != null && !TextUtils.isEmpty(traceObject1.getIp())) {
                        handler.setHost(traceObject1.getIp());
                    }

                    if (handler != null && traceObject1.getFinalUrl() != null && !TextUtils.isEmpty(traceObject1.getFinalUrl())) {
                        String finalUrl = traceObject1.getFinalUrl();
                        handler.setScheme(traceObject1.getFinalUrl());
                        // setFinished(false) means the final URL equals the requested one; any
                        // difference sets true.
                        if (finalUrl.equals(url)) {
                            handler.setFinished(false);
                        } else {
                            handler.setFinished(true);
                        }
                    }
                }
                if (exception == null && response != null) {
                    // Library code 200 is success. Code 0 is also success when the HTTP status is
                    // 200.
                    if (response.getCode() == 200 || (httpStatus == 200 && response.getCode() == 0)) {
                        try {
                            success(getResultData(response.data));
                        } catch (Exception e) {
                            failed(104000, response.getCode(), "http respont ok but process data error" + response.getCode(), exception);
                            UeecReportHelper.reportEventDetail(104000, response.getCode() + "", cancelTag, "", traceObject1 != null ? traceObject1.getResponse() : response.data + "");
                        }
                    } else {

                        // The HTTP status decides first: 403 gives 101403. With status 200, the
                        // code is 101000 + response code.
                        if (httpStatus != 200) {
                            failed(101000 + httpStatus, response.getCode(), "httpStatus is not 200:" + httpStatus, exception);
                        } else {
                            failed(101000 + response.getCode(), response.getCode(), "http respont code not 0 or 200:" + response.getCode(), exception);
                        }
                        // One report covers both sub-cases, with detail "status_code", for example
                        // "200_3".
                        UeecReportHelper.reportEvent(101000, httpStatus + "_" + response.getCode(), cancelTag, "");
                    }
                } else if (exception != null) {
                    // Timeout is checked before IOException, its superclass, and is not reported.
                    if (exception instanceof SocketTimeoutException) {
                        failed(106000, 106000, exception.getMessage(), exception);
                    } else if (exception instanceof IOException) {
                        failed(105000, 105000, exception.getMessage(), exception);
                        UeecReportHelper.reportEvent(105000, exception.getMessage(), cancelTag, "");
                    } else {
                        // With no trace object, this yields 106999 for both code and flag.
                        failed(107000 + httpStatus, 107000 + httpStatus, exception.getMessage(), exception);
                        UeecReportHelper.reportEvent(107000, httpStatus + "", cancelTag, "");
                    }
                } else {
                    // This covers neither an exception nor a response, for example 100999 with no
                    // trace.
                    failed(101000 + httpStatus, 101000 + httpStatus, "http respont code not 0 or 200:" + httpStatus, exception);
                    UeecReportHelper.reportEvent(101000, httpStatus + "", cancelTag, "");
                }
            }
        }));
    }
}
