/*
 * Base callback that runs the inherited result handling and then files an error report for a
 * failed request. onPostExecute keeps exceptions from subclass handlers out of release builds,
 * takes the HttpTraceObject passed as err and attaches the thrown exception. It calls reportError
 * when there is an exception or a non-200 status. reportError maps the failure to a code and
 * stores the final URL in lastUrl; sendErrorReport then reads lastUrl to choose the app version
 * label before posting JSON on a dedicated thread. getErrorType classifies the finished request
 * for subclasses.
 */
package com.rallerel.imgo.net;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkStateManager;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.cyvenor.crashhandler.CrashFileUtils;
import json.JsonUtils;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;
import com.cyvenor.task.http.retry.RetryPolicy;

import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Http请求响应回调
 */
public abstract class ImgoHttpCallBack<T> extends HttpCallBack<T> {
    public static final String REPORT_URL = "https://apperr.log.example/info";
    /**
     * All reports share one named background thread, so they are sent one at a time in submission
     * order.
     */
    private static final Executor REPORT_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "ImgoHttpCallBack_report");
        }
    });
    private static final TaskExecutor reportTask = new TaskExecutor(REPORT_EXECUTOR, false);
    /**
     * Written by reportError just before sendErrorReport reads it; the value persists between
     * reports made through the same callback instance.
     */
    private String lastUrl;

    /**
     * 请求结果类型
     */
    public enum ErrorType {
        HTTP_ERROR,     // 请求错误
        PARSE_ERROR,    // 解析数据错误
        BUSINESS_ERROR  // 后台返回错误
    }

    /**
     * 覆写父类的方法，为了拦截崩溃
     */
    @Override
    public void onPostExecute(HttpResponseObject respObj, Object err, Throwable trace) {
        // Debug builds let an exception from the result handlers propagate. Other builds catch any
        // Throwable, print it and record it as a crash file, so error reporting below still runs.
        if ("debug".equals(DeviceInfo.getBuildType())) {
            super.onPostExecute(respObj, err, trace);
        } else {
            try {
                super.onPostExecute(respObj, err, trace);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                CrashFileUtils.recordCrash("1", throwable, "");
            }
        }

        // 错误打点上报
        HttpTraceObject request = (HttpTraceObject) err;
        // err carries this request's trace object; without a trace there is nothing to report.
        if (request == null) {
            return;
        }
        Throwable exception = trace;
        // An Error passed as trace is not an Exception, so it is not attached and cannot trigger a
        // report by itself.
        if (exception instanceof Exception) {
            request.setException((Exception) exception);
        }
        if (request.getException() != null || request.getHttpStatus() != HttpURLConnection.HTTP_OK) {
            reportError(request);
        }
    }

    /**
     * 错误上报
     */
    private void reportError(@NonNull HttpTraceObject request) {
        // 错误分析
        String code = "";
        String errorMsg = "";

        Exception err = request.getException();
        final int status = request.getHttpStatus();
        final String response = request.getResponse();
        if (err != null) {
            if (err instanceof SocketTimeoutException) {
                code = "01.100-2"; // 请求超时
                errorMsg = "http request timeout";
            } else if (err instanceof HttpFormatException) {
                if (TextUtils.isEmpty(response)) {
                    code = "01.100002"; // 请求成功，解析请求结果失败，后台返回空串
                } else {
                    code = "01.100001"; // 请求成功，解析请求结果失败
                }
                errorMsg = "http request success but parse json failured";
            } else if (err instanceof InterruptedIOException || err instanceof InterruptedException) {
                // Interrupted requests send no report and leave lastUrl unchanged.
                return;
            } else {
                // The HTTP status is appended to the prefix; for example, status 502 gives code
                // 01.100502.
                code = "01.100" + status; // 请求失败，其他异常
                errorMsg = "http request failured";
            }
        } else {
            // 请求返回错误码
            code = "01.100" + status;
            // Same format without an exception: a 404 response gives 01.100404.
            errorMsg = "http request failured";
        }

        // Must be set before sendErrorReport runs, because it reads this field to choose the apk
        // version label.
        lastUrl = request.getFinalUrl();
        ImgoErrorStatisticsData.ErrorDataBuilder builder = new ImgoErrorStatisticsData
                .ErrorDataBuilder()
                .setErrorCode(code)
                .setErrorMessage(errorMsg);
        builder.putString("url", request.getFinalUrl())
                .putInt("statusCode", status)
                .putString("response", response)
                .setException(err);
        // DNS information is added only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.putString("dns", NetworkStateManager.getInstance().getDnsInfo());
        }
        sendErrorReport(builder.build());
    }

    /**
     * 错误上报接口
     */
    private void sendErrorReport(ImgoErrorStatisticsData data) {
        HttpParams params = new HttpParams();

        // For a URL that contains both the mtiny and the api-domain substrings, apk_version is
        // overwritten with the prefixed label built from DeviceInfo.getVersionName().
        if (lastUrl != null && lastUrl.contains("mtiny") && lastUrl.contains(".api.example")) {
            data.setApk_version("imgoTV_aPhone_" + DeviceInfo.getVersionName());
        }

        String resolution = GlobalState.getInstance().resolution;
        // Any of these four resolution values forces the same label; this check runs independently
        // of the URL check, so either one is enough.
        boolean isNeedResetApkVersion = (TextUtils.equals(resolution, "100001")
                || TextUtils.equals(resolution, "100002")
                || TextUtils.equals(resolution, "100003")
                || TextUtils.equals(resolution, "100004"));
        if (isNeedResetApkVersion) {
            data.setApk_version("imgoTV_aPhone_" + DeviceInfo.getVersionName());
        }
        // The whole report travels as one JSON string in a body parameter named data.
        params.put("data", JsonUtils.toJson(data, ImgoErrorStatisticsData.class), HttpParams.Type.BODY);
        // The report is sent once, silently, with no retry policy and no retries. Its callback is
        // a plain HttpCallBack, not an ImgoHttpCallBack, so a failed report never triggers another
        // report.
        new HttpTask(null, reportTask, null)
                .setRetryPolicy((RetryPolicy) null)
                .setSilent(true)
                .setRetryCount(0)
                .request(REPORT_URL, params, new HttpCallBack() {
                    @Override
                    public void previewCache(Object previewCache) {
                        onPreview((String) previewCache);
                    }

                    @Override
                    public void success(Object result) {
                        onResult((String) result);
                    }

                    // 上报结果无需处理
                    public void onPreview(String previewCache) {
                    }

                    public void onResult(String resultString) {
                    }
                });
    }

    /**
     * 请求失败时返回请求错误类型
     */
    protected ErrorType getErrorType() {
        // The status is checked first, so a non-200 response with a parse exception still counts
        // as HTTP_ERROR. A 200 response without a format exception counts as BUSINESS_ERROR.
        HttpTraceObject requestObject = getTraceObject();
        if (requestObject.getHttpStatus() != HttpURLConnection.HTTP_OK) {
            return ErrorType.HTTP_ERROR;
        } else {
            Exception error = requestObject.getException();
            String response = requestObject.getResponse();
            if (error instanceof HttpFormatException) {
                return ErrorType.PARSE_ERROR;
            } else {
                return ErrorType.BUSINESS_ERROR;
            }
        }
    }
}
