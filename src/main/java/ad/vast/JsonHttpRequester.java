/*
 * Sends a form-encoded POST for a ResponseHandler and hands the handler a JSON object body as a
 * string. fireRequest builds fixed headers, moves every caller parameter into the body, and calls
 * handler.recordStart. It then sets timeouts and a retry count from boot config and registers the
 * call under cancelTag. When the call completes, onPostExecute copies trace details onto the
 * handler and sorts the outcome into success or failed. Each of those calls handler.recordEnd
 * before reporting. Unlike its parent, it sends no UeecReportHelper events.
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
import app.config6.BootConfigManager;
import app.report9.ResponseHandler;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Map;

/**
 * Overrides the parent's fireRequest; client, trackCall, setRetryEnabled and getResultData come
 * from the superclass chain.
 */
public class JsonHttpRequester extends StringHttpRequester {
    public JsonHttpRequester(Context context) {
        super(context);
    }

    @Override
    public void fireRequest(final String url, Map<String, String> params, int connectionTimeout, int soTimeout, String contentType, String cancelTag, int canRetryCount, boolean isPostMethod, final ResponseHandler handler, boolean needUserAgent) {
        HttpParams queryParams = new HttpParams();
        queryParams.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
        queryParams.put("Connection", "Keep-Alive", HttpParams.Type.HEADER);
        // The User-Agent header carries the value of DeviceInfo.getLocalIp, not a browser-style
        // agent string.
        queryParams.put("User-Agent", DeviceInfo.getLocalIp(), HttpParams.Type.HEADER);
        // The Authentication header is added only for a non-null, non-empty token.
        if (!TextUtils.isEmpty(handler.getAuthToken())) {
            queryParams.put("Authentication", handler.getAuthToken(), HttpParams.Type.HEADER);
        }
        queryParams.put("auver", "v1", HttpParams.Type.HEADER);

        if (params != null) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            // Each entry is moved into the body and removed from the caller's map, so the map is
            // empty afterwards. For example, {a:"1", b:null} sends a=1 and b= (empty), then leaves
            // {}. The map's iterator must support remove.
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                final String value = entry.getValue();
                queryParams.put(entry.getKey(), !TextUtils.isEmpty(value) ? value : "", HttpParams.Type.BODY);
                it.remove();
            }
        }
        // recordStart is paired with the recordEnd inside success and failed, so the timing spans
        // the whole call.
        handler.recordStart();

        // The needUserAgent flag controls only whether retry is enabled; it adds no header.
        if (needUserAgent) {
            setRetryEnabled(true);
        } else {
            setRetryEnabled(false);
        }

        client.setConnectTimeout(connectionTimeout).setReadTimeout(soTimeout);
        // A boot-config retry status of exactly 1 gives one retry. Any other value, including 0 or
        // 2, gives none.
        int m = BootConfigManager.getInstance().getRetryStatus();
        if (m == 1) {
            client.setRetryCount(1);
        } else {
            client.setRetryCount(0);
        }

        // Registering the call under cancelTag lets a later cancel by the same tag stop it.
        trackCall(cancelTag, client.post(url, queryParams, new HttpCallBack<JsonElement>() {

            @Override
            public void previewCache(JsonElement data) {
            }

            // Only a non-null JSON object is accepted. Arrays, primitives and JsonNull become
            // failure 104000. A Throwable inside the try, including one thrown by
            // handler.onSuccess, is caught and dropped without a failure callback.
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

            // flag is not forwarded, and message is passed twice, as the message and as the result
            // argument.
            public void failed(int errorCode, int flag, @Nullable String message, @Nullable Throwable throwable) {
                handler.recordEnd();
                handler.onFailed(errorCode, message, throwable, url, message);
            }

            @Override
            public void onPostExecute(HttpResponseObject response, Object traceObject, Throwable exception) {
                HttpTraceObject traceObject1 = (HttpTraceObject) traceObject;
                // httpStatus stays -1 without a trace object, so derived codes shift down by one.
                // For example, 101000 + -1 gives 100999.
                int httpStatus = -1;
                if (traceObject1 != null) {
                    httpStatus = traceObject1.getHttpStatus();
                    if (handler != null && traceObject1.getIp() != null && !TextUtils.isEmpty(traceObject1.getIp())) {
                        handler.setHost(traceObject1.getIp());
                    }

                    // The final URL is stored as the scheme. setFinished(true) marks a final URL
                    // that differs from the requested one, such as after a redirect; equal URLs
                    // give false.
                    if (handler != null && traceObject1.getFinalUrl() != null && !TextUtils.isEmpty(traceObject1.getFinalUrl())) {
                        String finalUrl = traceObject1.getFinalUrl();
                        handler.setScheme(traceObject1.getFinalUrl());
                        if (finalUrl.equals(url)) {
                            handler.setFinished(false);
                        } else {
                            handler.setFinished(true);
                        }
                    }
                }
                if (exception == null && response != null) {
                    // A response counts as success when the library code is 200, or when it is 0
                    // and the HTTP status is 200. Code 0 with status -1 therefore falls to the
                    // failure branch.
                    if (response.getCode() == 200 || (httpStatus == 200 && response.getCode() == 0)) {
                        try {
                            // If getResultData throws, the failure is 104000 with the response
                            // code as flag. exception is always null on this branch.
                            success(getResultData(response.data));
                        } catch (Exception e) {
                            failed(104000, response.getCode(), "http respont ok but process data error" + response.getCode(), exception);
                        }
                    } else {

                        // A non-200 HTTP status wins: 404 gives 101404. With status 200 and
                        // response code 500, the code is 101500.
                        if (httpStatus != 200) {
                            failed(101000 + httpStatus, response.getCode(), "httpStatus is not 200:" + httpStatus, exception);
                        } else {
                            failed(101000 + response.getCode(), response.getCode(), "code:" + response.getCode() + ",msg:" + response.getMsg(), exception);
                        }
                    }
                } else if (exception != null) {
                    // Timeouts are tested first because SocketTimeoutException is an IOException.
                    // Reversing the order would report timeouts as 105000.
                    if (exception instanceof SocketTimeoutException) {
                        failed(106000, 106000, exception.getMessage(), exception);
                    } else if (exception instanceof IOException) {
                        failed(105000, 105000, exception.getMessage(), exception);
                    } else {
                        // Any other exception gives 107000 + httpStatus, so with no trace object
                        // it is 106999.
                        failed(107000 + httpStatus, 107000 + httpStatus, exception.getMessage(), exception);
                    }
                } else {
                    // This branch is reached when there is neither an exception nor a response
                    // object.
                    failed(101000 + httpStatus, 101000 + httpStatus, "http respont code not 0 or 200:" + httpStatus, exception);
                }
            }
        }));
    }
}
