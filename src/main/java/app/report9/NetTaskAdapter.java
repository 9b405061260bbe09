/*
 * Implements TaskAdapter on top of two HttpClient instances. The two GET methods go through
 * retryClient with caching on and record start and end times on the handler, while firePost and
 * fireRequest use client. Only fireRequest stores its call in pendingCalls, by tag, so
 * cancelRequest can cancel it later. Timeouts and retry counts are set on the shared client object
 * before each call, so each call overwrites what the previous one set. The boot-config rollback
 * flag decides whether an explicit method is set on the params.
 */
package app.report9;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.util.ThreadManager;
import com.renvivel.mgutil.SourceKitLogger;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import ad.bidding.DeviceInfo;
import ads.report.ReportHttpCallback;
import app.config6.BootConfigManager;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NetTaskAdapter extends TaskAdapter<ResponseHandler> {
    /**
     * Key for calls fired with a null tag. The map holds one call per key, so each untagged call
     * replaces the previous untagged entry.
     */
    public static final String EMPTY_TAG_KEY = "HTTP_TAG_EMPTY";
    public static final String LOG_TAG = "MGnetTaskAdapter";
    /**
     * Maps a request tag to the latest call fired under it. fireRequest and trackCall fill it, and
     * cancelRequest removes entries.
     */
    public ConcurrentHashMap<String, ReservedStub> pendingCalls;
    /**
     * client serves firePost and fireRequest and carries the retry policy set by setRetryEnabled;
     * retryClient serves fireGet and fireGetWithHeaders.
     */
    public HttpClient client,retryClient;

    public NetTaskAdapter(Context context) {
        // Each client gets its own CollectCallExecutor over the same SDK executor service.
        CollectCallExecutor exc = new CollectCallExecutor(ThreadManager.getSdkExecutorService(), false);
        this.client = new HttpClient(context, exc, null);
        exc = new CollectCallExecutor(ThreadManager.getSdkExecutorService(), false);
        this.retryClient = new HttpClient(context, exc, null);
        this.pendingCalls = new ConcurrentHashMap<>();
    }

    @Override
    public void cancelRequest(String tag) {
        // A null tag matches no key, so calls stored under EMPTY_TAG_KEY are only cancelled when
        // that key itself is passed.
        if (this.client != null && this.pendingCalls != null) {
            Iterator<Map.Entry<String, ReservedStub>> it = this.pendingCalls.entrySet().iterator();
            SourceKitLogger.debug(LOG_TAG, "cancelAllRequest size=" + this.pendingCalls.size());
            while (it.hasNext()) {
                Map.Entry<String, ReservedStub> entry = it.next();
                String key = entry.getKey();
                ReservedStub call = entry.getValue();
                // Only the entry whose key equals tag is cancelled and removed; calls tracked under
                // other tags stay and can still be cancelled by their own tag.
                if (key != null && !TextUtils.isEmpty(key) && key.equals(tag) && call != null) {
                    SourceKitLogger.debug(LOG_TAG, "cancelAllRequest value = " + call.toString());
                    this.client.cancel(call);
                    // Removing through the iterator is allowed on ConcurrentHashMap views and does
                    // not throw during iteration.
                    it.remove();
                }
            }
            SourceKitLogger.debug(LOG_TAG, "cancelAllRequest size=" + this.pendingCalls.size());
        }
    }


    /**
     * Does nothing here; tracked calls leave pendingCalls only through cancelRequest.
     */
    @Override
    public void releaseTag(String tag) {
    }

    /**
     * Affects client only, not retryClient. Each enable builds a new RetryHttpRequest, which reads
     * the boot config again.
     */
    public void setRetryEnabled(boolean enable) {
        if (enable) {
            this.client.setRetryPolicy(new RetryHttpRequest());
        } else {
            this.client.setRetryPolicy(null);
        }
    }

    @Override
    public void fireGet(RequestBuilder2 builder, @Nullable final ResponseHandler handler) {
        String url = builder.getUrl();
        if (TextUtils.isEmpty(url)) {
            SourceKitLogger.debug(LOG_TAG, "fireurl is null");
        } else {
            HttpParams params = new HttpParams();
            // With rollback on, no method is set and a form content type is added, leaving the
            // method to the client; otherwise GET is set explicitly.
            if (BootConfigManager.getInstance().isRollbackReportEnabled()) {
                params.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
            } else {
                params.setMethod("GET");
            }
            params.put("Connection", "close", HttpParams.Type.HEADER);
            params.put("User-Agent", DeviceInfo.getLocalIp(), HttpParams.Type.HEADER);
            // The handler is optional; timing is recorded only when one is given.
            if (handler != null) {
                handler.recordStart();
            }
            // These setters change retryClient itself, so the values stay for later calls until
            // overwritten. Caching is switched on for every GET made here.
            this.retryClient.setConnectTimeout(builder.getConnectTimeout()).setRetryCount(builder.getRetryCount()).setReadTimeout(builder.getReadTimeout()).setCacheEnabled(true);
            this.retryClient.setRetryEnabled(true).get(url, params, new ReportHttpCallback<String>() {
                public void failed(int errCode, int localCode, @Nullable String msg, @Nullable Throwable cause) {
                    if (handler != null) {
                        // The end time is recorded before onFailed, so getDuration is already
                        // valid inside the handler. msg is passed as both message and detail, and
                        // localCode is dropped.
                        handler.recordEnd();
                        handler.onFailed(errCode, msg, cause, builder.getUrl(), msg);
                    }
                }

                // Cached preview data is ignored; only the final success or failure reaches the
                // handler.
                public void previewCache(String data) {
                }

                public void success(String data) {
                    if (handler != null) {
                        handler.recordEnd();
                        handler.onSuccess(data);
                    }
                }

            });
        }
    }

    @Override
    public void firePost(RequestBuilder2 builder, @Nullable final ResponseHandler handler, Map<String, String> headers) {
        String url = builder.getUrl();
        if (TextUtils.isEmpty(url)) {
            SourceKitLogger.debug(LOG_TAG, "fireUrlByPost is null");
        } else {
            HttpParams params = new HttpParams();
            // As in fireGet, rollback leaves the method unset; otherwise POST is forced.
            if (!BootConfigManager.getInstance().isRollbackReportEnabled()) {
                params.setMethod("POST");
            }
            params.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
            params.put("Connection", "close", HttpParams.Type.HEADER);
            params.put("User-Agent", DeviceInfo.getLocalIp(), HttpParams.Type.HEADER);
            // firePost records no start or end time, so the handler's timing fields are not
            // updated by this path.
            this.client.setConnectTimeout(builder.getConnectTimeout()).setRetryCount(builder.getRetryCount()).setReadTimeout(builder.getReadTimeout());
            if (headers != null) {
                // Entries go out as form body fields, with empty or null values sent as "". Each
                // entry is removed from the caller's map, so the map must be mutable and is empty
                // afterwards.
                Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    String value = entry.getValue();
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    params.put(entry.getKey(), value, HttpParams.Type.BODY);
                    it.remove();
                }
            }
            // The returned call is not stored in pendingCalls, so cancelRequest cannot reach it.
            this.client.setRetryEnabled(true).post(url, params, new ReportHttpCallback<String>() {
                public void failed(int errCode, int localCode, @Nullable String msg, @Nullable Throwable cause) {
                    if (handler != null) {
                        handler.onFailed(errCode, msg, cause, builder.getUrl(), msg);
                    }
                }

                public void previewCache(String data) {
                }

                public void success(String data) {
                    if (handler != null) {
                        handler.onSuccess(data);
                    }
                }
            });
        }
    }

    @Override
    public void fireGetWithHeaders(RequestBuilder2 builder, @Nullable final ResponseHandler handler, Map<String, String> headers) {
        String url = builder.getUrl();
        if (TextUtils.isEmpty(url)) {
            SourceKitLogger.debug(LOG_TAG, "fireurl is null");
        } else {
            HttpParams params = new HttpParams();
            if (BootConfigManager.getInstance().isRollbackReportEnabled()) {
                params.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
            } else {
                params.setMethod("GET");
            }
            params.put("Connection", "close", HttpParams.Type.HEADER);
            params.put("User-Agent", DeviceInfo.getLocalIp(), HttpParams.Type.HEADER);
            // Unlike firePost, these entries become real headers. Entries with an empty key or
            // value are skipped and the map is left intact. Any exception while copying is
            // swallowed, and the request goes out with the headers copied so far.
            if (headers != null) {
                Set<String> keys = headers.keySet();
                if (keys != null) {
                    try {
                        for (String tempKey : keys) {
                            if (!TextUtils.isEmpty(tempKey)) {
                                String entry = headers.get(tempKey);
                                if (!TextUtils.isEmpty(entry)) {
                                    params.put(tempKey, entry, HttpParams.Type.HEADER);
                                }
                            }
                        }
                    } catch (Throwable th) {
                    }
                }
            }
            if (handler != null) {
                handler.recordStart();
            }
            this.retryClient.setConnectTimeout(builder.getConnectTimeout()).setRetryCount(builder.getRetryCount()).setReadTimeout(builder.getReadTimeout()).setCacheEnabled(true);
            this.retryClient.setRetryEnabled(true).get(url, params, new ReportHttpCallback<String>() {
                public void failed(int errCode, int localCode, @Nullable String msg, @Nullable Throwable cause) {
                    if (handler != null) {
                        handler.recordEnd();
                        handler.onFailed(errCode, msg, cause, builder.getUrl(), msg);
                    }
                }

                public void previewCache(String data) {
                }

                public void success(String data) {
                    if (handler != null) {
                        handler.recordEnd();
                        handler.onSuccess(data);
                    }
                }
            });
        }
    }

    /**
     * An explicit method is returned as is, and null params give "GET". Otherwise the result is
     * "GET" only when there are no multiparts, no body fields and no JSON or XML body. For
     * example, params with one BODY field and no method give "POST".
     */
    public final String resolveMethod(HttpParams params) {
        if (params == null) {
            return "GET";
        }
        String method = params.getMethod();
        if (method == null) {
            if (params.getMultiParts() == null && params.getParams(HttpParams.Type.BODY).isEmpty() && TextUtils.isEmpty(params.getBodyJson()) && TextUtils.isEmpty(params.getBodyXml())) {
                return "GET";
            }
            return "POST";
        } else {
            return method;
        }
    }

    /**
     * The comparison ignores case, so an explicit "get" also counts.
     */
    public final boolean isGetRequest(HttpParams params) {
        return "GET".equalsIgnoreCase(resolveMethod(params));
    }

    @Override
    public void fireRequest(final String url, Map<String, String> headers, final int connectTimeout, int readTimeout, String connection, String requestTag, int retryCount, final boolean forceStream, final ResponseHandler handler, boolean isCache) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
        if (connection != null) {
            httpParams.put("Connection", connection, HttpParams.Type.HEADER);
        } else {
            httpParams.put("Connection", "keep-alive", HttpParams.Type.HEADER);
        }
        httpParams.put("User-Agent", DeviceInfo.getLocalIp(), HttpParams.Type.HEADER);
        handler.recordStart();
        this.client.setConnectTimeout(connectTimeout).setRetryCount(retryCount).setReadTimeout(readTimeout);
        if (headers != null) {
            Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String value = entry.getValue();
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                httpParams.put(entry.getKey(), value, HttpParams.Type.BODY);
                it.remove();
            }
        }
        ReservedStub call = this.client.setRetryEnabled(true).request(url, httpParams, new HttpCallBack<String>() {
            public void previewCache(String data) {
                // With forceStream, cached data is delivered through success, which records the
                // end time and calls onSuccess.
                if (forceStream) {
                    success(data);
                }
            }

            public void failed(int code, int retryIndex, @Nullable String msg, @Nullable Throwable exp) {
                handler.recordEnd();
                handler.onFailed(code, msg, exp, url, msg);
            }

            public void success(String data) {
                handler.recordEnd();
                handler.onSuccess(data);
            }
        });
        if (requestTag != null) {
            // A later call with the same tag replaces this entry without cancelling the earlier
            // call.
            this.pendingCalls.put(requestTag, call);
        } else {
            this.pendingCalls.put(EMPTY_TAG_KEY, call);
        }
    }

    /**
     * Applies the same keying as fireRequest, with null mapping to EMPTY_TAG_KEY, for calls
     * started elsewhere.
     */
    public void trackCall(String requestTag, ReservedStub call) {
        if (requestTag != null) {
            this.pendingCalls.put(requestTag, call);
        } else {
            this.pendingCalls.put(EMPTY_TAG_KEY, call);
        }
    }



}
