/*
 * Fetches and caches an IpdxBean (id, ip, geocode, code, message, exptime) through a process-wide
 * singleton, and reports request failures to configurable error URLs. saveConfig supplies the
 * request URL, the error URLs and a margin in seconds, and persists the URL and margin to shared
 * preferences; isSaferValid reloads them lazily when unset. fetchIpdx sends a request only when
 * the boot config enables it, no request is in flight and the cached bean is not still valid. The
 * requesting flag is cleared through updateBean on both the success and failure paths.
 * onPostExecute maps each outcome to an error code before calling failed or success.
 */
package com.teltenix.thirdparty;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import ad.bidding.DeviceInfo;

import ad.reporter.ReportForwarder;

import app.config6.BootConfigManager;

import app.http.trace.HttpClient;

import com.renvivel.mgutil.SourceKitLogger;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

import java.io.Serializable;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import manager.NetworkClientHolder;

public class IpdxManager {

    public static final String TAG = "IpdxManager";


    public static final String PREFS_NAME = "com_teltenix_android";
    public static final String KEY_URL = "mgmi_ipdx_url";
    public static final String KEY_ERROR_URL = "mgmi_ipdx_error_url";
    public static final String KEY_SAFER_DURATION = "mgmi_ipdx_safer_duration";

    /**
     * Unclassified HTTP failures report this base plus the HTTP status: status 404 gives 901404,
     * and a missing trace status of -1 gives 900999.
     */
    public static final int ERROR_HTTP_BASE = 901000;
    public static final int ERROR_TIMEOUT = 901002;
    public static final int ERROR_PARSE = 901003;
    public static final int ERROR_BAD_STATUS = 901004;

    public static IpdxManager instance;
    public Context context;

    public String url = null;

    /**
     * Held only in memory, since saveConfig does not persist it, so error reporting stays off
     * until saveConfig runs in this process.
     */
    public List<String> errorUrls = null;

    public HttpClient httpTask;
    /**
     * -1 means not yet known; otherwise it is a margin in seconds that isSaferValid adds to the
     * current time before comparing with the bean's expiry.
     */
    public long saferDuration = -1;

    public IpdxBean bean;
    /**
     * Set by fetchIpdx and cleared by updateBean, so overlapping fetches are skipped while one is
     * pending.
     */
    public boolean requesting = false;

    public IpdxManager(Context context) {
        this.context = context;

    }

    /**
     * Double-checked locking creates one instance bound to the application context, so later calls
     * ignore their context argument.
     */
    public static IpdxManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IpdxManager.class) {
                if (instance == null) {
                    instance = new IpdxManager(context.getApplicationContext());

                }
            }
        }
        return instance;
    }

    /**
     * 判断缓存的 bean 是否仍在安全时长内
     */
    public final boolean isSaferValid() {
        if (bean == null) {
            return false;
        }

        // If either value is unset, both are reloaded from preferences; the stored URL defaults to
        // an empty string, not null.
        if (url == null || saferDuration == -1L) {
            if (context != null) {
                SharedPreferences sharedPreferences_wx = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                url = sharedPreferences_wx.getString(KEY_URL, "");
                saferDuration = sharedPreferences_wx.getLong(KEY_SAFER_DURATION, -1);
            }
        }
        // True means the cached bean is fresh enough to skip a fetch. Times are in seconds: with
        // now 1000, margin 60 and exptime 1100, 1060 <= 1100 keeps the bean; with exptime 1050 it
        // has expired. An unknown URL or margin also counts as valid.
        return url == null || (saferDuration == -1) || ((System.currentTimeMillis() / 1000) + saferDuration <= bean.exptime);
    }


    /**
     * 上报请求错误
     */
    public final void sendErrorTrace(int errorCode, String errorMsg) {

        ReportForwarder service = NetworkClientHolder.getInstance().getService();
        if (service == null) return;
        // With no reporting service or no error URLs, the error is dropped silently.
        if (errorUrls == null || errorUrls.size() <= 0) return;
        List<String> errUrlList = new ArrayList<String>();
        for (String url : errorUrls) {
            String sendUrl = url.replace("[ERRORCODE]", String.valueOf(errorCode));
            // Without a message, the [ERRORMSG] placeholder stays in the URL; failed always passes
            // null here.
            if (errorMsg != null) {
                sendUrl = sendUrl.replace("[ERRORMSG]", errorMsg);
            }
            errUrlList.add(sendUrl);
        }
        service.onUrlsSent(errUrlList);
    }

    public final void updateBean(IpdxBean bean) {
        // A null result keeps the previous bean, but requesting is still cleared so a later fetch
        // can retry.
        if (bean != null) {
            this.bean = bean;
        }
        requesting = false;
    }

    /**
     * The int margin is widened to long, and commit writes synchronously.
     */
    public void saveConfig(String url, List<String> errorUrls, int saferDuration) {
        this.url = url;
        this.errorUrls = errorUrls;
        this.saferDuration = saferDuration;
        if (context != null) {
            SharedPreferences sharedPreferences_wx = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences_wx.edit();
            editor.putString(KEY_URL, url);
            editor.putLong(KEY_SAFER_DURATION, this.saferDuration);
            editor.commit();
        }
    }

    public void fetchIpdx() {
        // A still-valid bean, a disabled switch or an in-flight request makes this a no-op.
        if (BootConfigManager.getInstance().isIpdxEnabled() && !requesting && !isSaferValid()) {
            if (null == httpTask) {
                // The client is created once and reused, while its timeouts and retry count are
                // set again on every fetch.
                httpTask = new HttpClient(null);
            }
            requesting = true;
            httpTask.setConnectTimeout(5000)
                    .setRetryCount(1)
                    .setReadTimeout(5000);
            HttpParams headers = new HttpParams();
            headers.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
            headers.put(
                    "Connection",
                    "close", HttpParams.Type.HEADER);
            headers.put("User-Agent", DeviceInfo.getLocalIp(), HttpParams.Type.HEADER);
            httpTask.setCacheEnabled(true).request(url, headers,
                    new HttpCallBack<IpdxBean>() {

                        @Override
                        public void success(IpdxBean result) {
                            SourceKitLogger.v(TAG, "success");
                            updateBean(result);
                            // A parsed body with code -1 is kept as the bean but is also reported
                            // as ERROR_BAD_STATUS with its message.
                            if (result.code == -1) {
                                sendErrorTrace(ERROR_BAD_STATUS, result.message);
                            }
                        }

                        @Override
                        public void failed(int httpStatus, int status, @Nullable String statusDesc, @Nullable Throwable exp) {
                            SourceKitLogger.v(TAG, "failed");
                            updateBean(null);
                            // The first argument to failed, which is the mapped error code,
                            // becomes [ERRORCODE].
                            sendErrorTrace(httpStatus, null);
                        }

                        @Override
                        public void previewCache(IpdxBean result) {
                        }

                        @Override
                        public void onPostExecute(HttpResponseObject responseObj, Object traceObj, Throwable exp) {
                            HttpTraceObject traceObject = (HttpTraceObject) traceObj;
                            // -1 when no trace object is available, which feeds the
                            // ERROR_HTTP_BASE arithmetic below.
                            int httpStatus = traceObject != null ? traceObject.getHttpStatus() : -1;
                            if (exp != null || responseObj == null) {

                                if (exp != null) {
                                    // Timeouts and other socket errors both report ERROR_TIMEOUT.
                                    if (exp instanceof SocketTimeoutException) {
                                        failed(ERROR_TIMEOUT, ERROR_TIMEOUT, exp.getMessage(), exp);
                                    } else if (exp instanceof SocketException) {
                                        failed(ERROR_TIMEOUT, ERROR_TIMEOUT, exp.getMessage(), exp);
                                    } else {
                                        failed(ERROR_HTTP_BASE + httpStatus, ERROR_HTTP_BASE + httpStatus, exp.getMessage(), exp);
                                    }
                                } else {
                                    failed(ERROR_HTTP_BASE + httpStatus, ERROR_HTTP_BASE + httpStatus, "http respont code not 0 or 200:" + httpStatus, null);
                                }
                            } else {
                                // Counted as success when the response code is 200, or when the
                                // HTTP status is 200 and the response code is 0; a parse exception
                                // then reports ERROR_PARSE.
                                if (responseObj.getCode() == 200 || (httpStatus == 200 && responseObj.getCode() == 0)) {
                                    try {
                                        IpdxBean data = getResultData(responseObj.data);
                                        success(data);
                                    } catch (Exception e) {
                                        failed(ERROR_PARSE, responseObj.getCode(), "http respont ok but process data error" + responseObj.getCode(), null);
                                    }
                                } else if (httpStatus != 200){
                                    failed(ERROR_HTTP_BASE + httpStatus, responseObj.getCode(), "httpStatus is not 200:" + httpStatus, null);
                                }else {
                                    failed(ERROR_HTTP_BASE + responseObj.getCode(), responseObj.getCode(), "http respont code not 0 or 200:" + responseObj.getCode(), null);
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Result body read from the response. exptime is compared with the current time in seconds.
     */
    public static class IpdxBean implements Serializable, JsonInterface {
        public String id;

        public String message;
        public String geocode;
        public String ip;
        public int code;
        public int exptime;
    }




}
