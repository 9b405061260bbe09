/*
 * Validates a page's request description, then POSTs its parameters, plus a timestamp and a
 * signature built from that timestamp, to the given URL and reports the outcome to a
 * WhisperListener. The context is held only through a soft reference, so a request fails early if
 * the context has been reclaimed, and clearContext drops it once a reply has been delivered. Every
 * failure before the request is sent is reported with ERROR_CODE_BAD_REQUEST, while HTTP outcomes
 * arrive through WhisperHttpCallback.
 */
package com.rallerel.oversea.xweb.jsapiserver.encrypt;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.h5.utils.SignUtils2;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.xweb.entity.JsParameterEncryption;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import json.JsonUtils;
import jsbridge.WebViewDomainWhitelist;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

import java.lang.ref.SoftReference;
import java.util.Map;

public class WhisperManager {
    /**
     * A soft reference, so the manager does not keep the context alive by itself; clearContext
     * empties it.
     */
    public SoftReference<Context> contextRef;

    public static final int ERROR_CODE_REQUEST_FAILED = -1;
    public static final int ERROR_CODE_BAD_REQUEST = -2;

    public WhisperManager(Context context) {
        contextRef = new SoftReference<>(context);
    }

    public void clearContext() {
        if (contextRef != null) {
            contextRef.clear();
        }
    }

    @WithTryCatchRuntime
    public void whisper(String json, WhisperListener whisperListener) {
        JsParameterEncryption parameterEncryption = JsonUtils.fromJson(json, JsParameterEncryption.class);
        if (parameterEncryption == null || TextUtils.isEmpty(parameterEncryption.url)) {
            notifyFailure(whisperListener, ERROR_CODE_BAD_REQUEST, "数据缺失");
            return;
        }
        String url = parameterEncryption.url;
        // Any URL the domain whitelist does not allow is rejected before an HTTP client is
        // created.
        if (!WebViewDomainWhitelist.isAllowedUrl(url)) {
            notifyFailure(whisperListener, ERROR_CODE_BAD_REQUEST, "非白名单地址");
            return;
        }
        HttpClient httpClient = createRequest();
        if (httpClient == null) {
            notifyFailure(whisperListener, ERROR_CODE_BAD_REQUEST, "无法发起网络请求");
            return;
        }
        final HttpParams httpParams = new ImgoHttpParams();
        Map<String, String> paraMap = parameterEncryption.params;
        if (paraMap != null) {
            // Parameters supplied by the page are added before the timestamp and signature, which
            // are computed here and never taken from the page.
            for (Map.Entry<String, String> en : paraMap.entrySet()) {
                httpParams.put(en.getKey(), en.getValue());
            }
        }
        long timestamp = System.currentTimeMillis();
        httpParams.put("timestamp", timestamp);
        // The signature is built from the same timestamp value that is sent with it.
        httpParams.put("data", SignUtils2.buildSign(timestamp));
        httpClient.setFlag(true).post(url, httpParams, new WhisperHttpCallback(this, whisperListener));
    }

    public final HttpClient createRequest() {
        // Returns null when the context has been reclaimed or cleared, and whisper reports that as
        // a failure.
        if (contextRef.get() != null) {
            return new HttpClient(contextRef.get(), new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
        }
        return null;
    }

    public final void notifySuccess(WhisperListener listener, String data) {
        // A null listener is ignored, so callers may pass null.
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    public final void notifyFailure(WhisperListener listener, int code, String msg) {
        if (listener != null) {
            listener.onFailed(code, msg);
        }
    }

    public interface WhisperListener {
        void onFailed(int code, String msg);

        void onSuccess(String data);
    }
}
