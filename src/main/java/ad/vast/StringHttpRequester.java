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
import app.report9.NetTaskAdapter;
import app.report9.ResponseHandler;
import json.JsonUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Map;

/**
 * 从网络获取返回值为string类型的请求
 */
public class StringHttpRequester extends NetTaskAdapter {
    public StringHttpRequester(Context context) {
        super(context);
    }

    /**
     * Base request: fixed headers, params sent as a form body, always POST. success passes the
     * body to the handler converted to a String.
     */
    @Override
    public void fireRequest(final String url, Map<String, String> params, int connectionTimeout, int soTimeout, String contentType, String cancelTag, int canRetryCount, boolean isPostMethod, final ResponseHandler handler, boolean needUserAgent) {
        HttpParams queryParams = new HttpParams();
        queryParams.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
        queryParams.put("Connection", "Keep-Alive", HttpParams.Type.HEADER);
        queryParams.put("User-Agent", DeviceInfo.getLocalIp(), HttpParams.Type.HEADER);
        if (!TextUtils.isEmpty(handler.getAuthToken())) {
            queryParams.put("Authentication", handler.getAuthToken(), HttpParams.Type.HEADER);
        }
        queryParams.put("auver", "v1", HttpParams.Type.HEADER);

        // Empties the caller's map as it copies; null or empty values are sent as "".
        if (params != null) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                final String value = entry.getValue();
                queryParams.put(entry.getKey(), !TextUtils.isEmpty(value) ? value : "", HttpParams.Type.BODY);
                it.remove();
            }
        }
        // Must run before the request so that recordEnd in success or failed measures the full
        // call.
        handler.recordStart();

        if (needUserAgent) {
            setRetryEnabled(true);
        } else {
            setRetryEnabled(false);
        }

        client.setConnectTimeout(connectionTimeout).setReadTimeout(soTimeout);
        // The client retries once only when the boot config retry status is 1.
        int m = BootConfigManager.getInstance().getRetryStatus();
        if (m == 1) {
            client.setRetryCount(1);
        } else {
            client.setRetryCount(0);
        }
        // Always POST; isPostMethod, contentType and canRetryCount are not read.
        trackCall(cancelTag, client
                .setPostMode(true).request(url, queryParams, new HttpCallBack<JsonElement>() {

                    @Override
                    public void previewCache(JsonElement body) {
                    }

                    public void success(JsonElement body) {
                        // This success has no catch of its own and runs inside the try below. An
                        // exception from the conversion or from handler.onSuccess therefore
                        // becomes a 104000 failure.
                        String responseStr = (String) JsonUtils.fromJsonElement(body, String.class);
                        handler.recordEnd();
                        handler.onSuccess(responseStr);
                    }

                    public void failed(int errorCode, int flag, @Nullable String message, @Nullable Throwable throwable) {
                        handler.recordEnd();
                        handler.onFailed(errorCode, message, throwable, url, message);
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject response, Object traceObject, Throwable exception) {
                        HttpTraceObject traceObject1 = (HttpTraceObject) traceObject;

                        int httpStatus = -1;
                        if (traceObject1 != null) {
                            httpStatus = traceObject1.getHttpStatus();
                            if (handler != null && traceObject1.getIp() != null && !TextUtils.isEmpty(traceObject1.getIp())) {
                                handler.setHost(traceObject1.getIp());
                            }

                            if (handler != null && traceObject1.getFinalUrl() != null && !TextUtils.isEmpty(traceObject1.getFinalUrl())) {
                                String finalUrl = traceObject1.getFinalUrl();
                                handler.setScheme(traceObject1.getFinalUrl());
                                // finished is true only when the request ended at a different URL.
                                if (finalUrl.equals(url)) {
                                    handler.setFinished(false);
                                } else {
                                    handler.setFinished(true);
                                }
                            }
                        }

                        if (exception == null && response != null) {
                            // Success is code 200, or code 0 with HTTP status 200.
                            if (response.getCode() == 200 || (httpStatus == 200 && response.getCode() == 0)) {
                                try {
                                    success(getResultData(response.data));
                                } catch (Exception e) {
                                    failed(104000, response.getCode(), "http respont ok but process data error" + response.getCode(), exception);
                                    // The report prefers the trace's raw response and falls back
                                    // to the text of response.data.
                                    UeecReportHelper.reportEventDetail(104000, response.getCode() + "", cancelTag, "", traceObject1 != null ? traceObject1.getResponse() : response.data + "");
                                }
                            } else {
                                // 101000 plus the HTTP status, e.g. 404 gives 101404. With HTTP
                                // 200 the response code is added instead.
                                if (httpStatus != 200) {
                                    failed(101000 + httpStatus, response.getCode(), "httpStatus is not 200:" + httpStatus, exception);
                                } else {
                                    failed(101000 + response.getCode(), response.getCode(), "http respont code not 0 or 200:" + response.getCode(), exception);
                                }
                                UeecReportHelper.reportEvent(101000, httpStatus + "_" + response.getCode(), cancelTag, "");
                            }
                        } else if (exception != null) {
                            // The timeout test must come before IOException, which it extends.
                            // Timeouts are not reported.
                            if (exception instanceof SocketTimeoutException) {
                                failed(106000, 106000, exception.getMessage(), exception);
                            } else if (exception instanceof IOException) {
                                failed(105000, 105000, exception.getMessage(), exception);
                                UeecReportHelper.reportEvent(105000, exception.getMessage(), cancelTag, "");
                            } else {
                                failed(107000 + httpStatus, 107000 + httpStatus, exception.getMessage(), exception);
                                UeecReportHelper.reportEvent(107000, httpStatus + "", cancelTag, "");
                            }
                        } else {
                            // Neither a response nor an exception: the code is 101000 plus the
                            // status, which is 100999 when there was no trace.
                            failed(101000 + httpStatus, 101000 + httpStatus, "http respont code not 0 or 200:" + httpStatus, exception);
                            UeecReportHelper.reportEvent(101000, httpStatus + "", cancelTag, "");
                        }

                    }
                }));
    }
}
