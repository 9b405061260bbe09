/*
 * Sends a form-encoded POST through an HttpClient backed by a shared executor and hands the
 * outcome to a ResponseHandler. fireRequest builds the headers and body, calls recordStart and
 * posts the request. onPostExecute then sorts the result by exception, HTTP status and body code,
 * and routes it to success or failed; each of those calls recordEnd and then onResponse or
 * onFailed. Every failure maps to a code above VastConstants.ERROR_BASE, and most failures are
 * also reported through UeecReportHelper.
 */
package ad.vast;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.util.ThreadManager;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.net.bean.CalleLiaBean;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

import ad.bidding.DeviceInfo;
import adreport.UeecReportHelper;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.report9.NetTaskAdapter;
import app.report9.ResponseHandler;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Map;

public class CalleLiaTask extends NetTaskAdapter {
    public static final boolean DEFAULT_FLAG = false;
    public CalleLiaTask(Context context) {
        super(context);
        // Each task builds its own HttpClient over the executor returned by
        // ThreadManager.getSystemExecutorServiceForVod.
        CollectCallExecutor executor = new CollectCallExecutor(ThreadManager.getSystemExecutorServiceForVod(), false);
        this.client = new HttpClient(context, executor, null);
    }
    /**
     * responseHandler is read straight away for its auth token, so it must not be null. url is
     * kept so it can be compared with the final URL once the request completes.
     */
    @Override
    public void fireRequest(final String url, Map<String, String> params, int connectionTimeoutMs, int readTimeoutMs, final String flag, final String traceFuriousityKey, int retryCount, boolean isHttps, final ResponseHandler responseHandler, boolean saveDns) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
        httpParams.put("Connection", "Keep-Alive", HttpParams.Type.HEADER);
        httpParams.put("User-Agent", DeviceInfo.getUserAgent(), HttpParams.Type.HEADER);
        // The Authentication header is sent only when the handler supplies a non-empty token.
        if (!TextUtils.isEmpty(responseHandler.getAuthToken())) {
            httpParams.put("Authentication", responseHandler.getAuthToken(), HttpParams.Type.HEADER);
        }
        httpParams.put("auver", "v1", HttpParams.Type.HEADER);
        // Each entry goes into the body, with a null or empty value sent as an empty string.
        // Entries are removed from the caller's map as they are copied, so the map is empty after
        // the loop.
        if (params != null) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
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
        responseHandler.recordStart();
        setRetryEnabled(true);
        this.client.setConnectTimeout(connectionTimeoutMs).setFlag(DEFAULT_FLAG).setReadTimeout(readTimeoutMs);
        trackCall(traceFuriousityKey, this.client.post(url, httpParams, new HttpCallBack<CalleLiaBean>() {
            @Override
            public void previewCache(CalleLiaBean previewData) {
            }
            @Override
            public void success(CalleLiaBean data) {
                responseHandler.recordEnd();
                // The bean is tagged with the handler's request tag before the handler receives
                // it.
                if (data != null && responseHandler != null) {
                    data.uniqueId = responseHandler.getRequestTag();
                }
                responseHandler.onResponse(data);
            }
            @Override
            public void failed(int errorCode, int detailCode, @Nullable String msg, @Nullable Throwable e) {
                responseHandler.recordEnd();
                // The message is passed both as the detail and as the response string; detailCode
                // is not forwarded.
                responseHandler.onFailed(errorCode, msg, e, url, msg);
            }
            // Runs after the request and decides the outcome itself by calling success or failed.
            // The trace, when present, supplies the host IP, the final URL and the HTTP status;
            // with no trace the status is 0.
            @Override
            public void onPostExecute(HttpResponseObject calleLiaBeanHttpResponseObject, Object traceInfoObj, Throwable e) {
                HttpTraceObject traceInfo=(HttpTraceObject)traceInfoObj;
                if (traceInfo != null) {
                    SourceKitLogger.v("MGnetTaskAdapter", "interface ip =" + traceInfo.getIp());
                    if (responseHandler != null && traceInfo.getIp() != null && !TextUtils.isEmpty(traceInfo.getIp())) {
                        responseHandler.setHost(traceInfo.getIp());
                    }
                    if (responseHandler != null && traceInfo.getFinalUrl() != null && !TextUtils.isEmpty(traceInfo.getFinalUrl())) {
                        String requestUrl = traceInfo.getFinalUrl();
                        responseHandler.setScheme(traceInfo.getFinalUrl());
                        // setFinished gets false when the final URL equals the requested one, and
                        // true when they differ, as after a redirect.
                        if (requestUrl.equals(url)) {
                            responseHandler.setFinished(false);
                        } else {
                            responseHandler.setFinished(true);
                        }
                    }
                }
                int status = traceInfo != null ? traceInfo.getHttpStatus() : 0;
                if (e == null && calleLiaBeanHttpResponseObject != null) {
                    // Success needs a body code of 200, or HTTP status 200 with body code 0. For
                    // example, status 200 with code 0 succeeds, while status 500 with code 0 does
                    // not.
                    if (calleLiaBeanHttpResponseObject.getCode() == 200 || (status == 200 && calleLiaBeanHttpResponseObject.getCode() == 0)) {
                        // An exception thrown by getResultData or by the success path, including
                        // onResponse, becomes failure code 104000 with the body code as the
                        // detail.
                        try {
                            CalleLiaBean data = getResultData(calleLiaBeanHttpResponseObject.data);
                            success(data);
                        } catch (Exception exception) {
                            int code = VastConstants.ERROR_BASE + 4000;
                            String errorMsg = "http respont ok but process data error" + calleLiaBeanHttpResponseObject.getCode() + exception.getMessage();
                            failed(code, calleLiaBeanHttpResponseObject.getCode(), errorMsg, exception);
                            UeecReportHelper.reportEventDetail(code,  "" + calleLiaBeanHttpResponseObject.getCode(), traceFuriousityKey, "", traceInfo.getResponse());
                        }
                    } else {
                        // The code is 101000 plus the HTTP status when that status isn't 200 (404
                        // gives 101404); otherwise it is 101000 plus the body code (body code 3
                        // gives 101003).
                        if (status != 200) {
                            int errorCode = VastConstants.ERROR_BASE + 1000 + status;
                            String msg = "httpStatus is not 200:" + status;
                            failed(errorCode, calleLiaBeanHttpResponseObject.getCode(), msg, e);
                        } else {
                            int errorCode = VastConstants.ERROR_BASE + 1000 + calleLiaBeanHttpResponseObject.getCode();
                            String msg = "http respont code not 0 or 200:" + calleLiaBeanHttpResponseObject.getCode();
                            failed(errorCode, calleLiaBeanHttpResponseObject.getCode(), msg, e);
                        }
                        UeecReportHelper.reportEvent(VastConstants.ERROR_BASE + 1000, status + "_" + calleLiaBeanHttpResponseObject.getCode(), traceFuriousityKey, "");
                    }
                } else {
                    if (e != null) {
                        // SocketTimeoutException 是 IOException 的子类，需放在前面判断
                        if (e instanceof SocketTimeoutException) {
                            int code = VastConstants.ERROR_BASE + 6000;
                            failed(code, code, e.getMessage(), e);
                        } else if (e instanceof IOException) {
                            int code = VastConstants.ERROR_BASE + 5000;
                            failed(code, code, e.getMessage(), e);
                            UeecReportHelper.reportEvent(VastConstants.ERROR_BASE + 5000, e.getMessage(), traceFuriousityKey, "");
                        } else {
                            int code = VastConstants.ERROR_BASE + 7000 + status;
                            failed(code, code, e.getMessage(), e);
                            UeecReportHelper.reportEvent(VastConstants.ERROR_BASE + 7000, "" + status, traceFuriousityKey, "");
                        }
                    } else {
                        // Neither an exception nor a body arrived, so the code is 101000 plus the
                        // status; with no trace that is 101000.
                        int errorCode = VastConstants.ERROR_BASE + 1000 + status;
                        String msg = "http respont code not 0 or 200:" + status;
                        failed(errorCode, errorCode, msg, e);
                        UeecReportHelper.reportEvent(VastConstants.ERROR_BASE + 1000, "" + status, traceFuriousityKey, "");
                    }
                }
            }
        }));
    }
}
