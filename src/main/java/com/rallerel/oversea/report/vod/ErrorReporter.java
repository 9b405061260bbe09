/*
 * Builds an error record for a failed HTTP request and posts it as JSON to a fixed reporting
 * endpoint. reportError turns the exception type and status into an error code and message, then
 * adds the url, status, response, exception and DNS. sendReport may tag the record with an app
 * version string and posts it through an HttpClient backed by a shared single-thread executor,
 * with zero retries and silent mode. Both callbacks are empty, so the outcome of a report is
 * ignored. A lazily created singleton holds the application context.
 */
package com.rallerel.oversea.report.vod;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.NetworkStateManager;
import com.rallerel.mpdt.statistics.bigdata.StatisticsLogger;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.util7.DeviceInfo;
import channel.AppSession;
import json.JsonUtils;

import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ErrorReporter {
    /**
     * Volatile so the double-checked lock in getInstance never publishes a half-built instance to
     * another thread.
     */
    public static volatile ErrorReporter instance;
    public static final String REPORT_URL = "https://apperr.log.example/info";
    public Context context;

    public ErrorReporter(Context context) {
        this.context = context;
    }

    public static ErrorReporter getInstance() {
        if (instance == null) {
            // The lock is held on StatisticsLogger.class, so it contends with any other code that
            // synchronizes on that class.
            synchronized (StatisticsLogger.class) {
                if (instance == null) {
                    instance = new ErrorReporter(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    public void reportError(Exception e, int What, String response, String url) {
        String Code;
        final String errormsg;
        if (e != null) {
            // A timeout gets the fixed code "01.100-2" whatever the status value is.
            if (e instanceof SocketTimeoutException) {
                Code = "01.100-2";
                errormsg = "http request timeout";
            } else if (e instanceof HttpFormatException) {
                // For a parse failure, an empty response gives "01.100002" and a non-empty one
                // gives "01.100001".
                Code = TextUtils.isEmpty(response) ? "01.100002" : "01.100001";
                errormsg = "http request success but parse json failured";
            } else {
                // Any other exception appends the status, so a status of 404 gives "01.100404".
                Code = "01.100" + What;
                errormsg = "http request failured";
            }
        } else {
            // A null exception is treated like a generic failure.
            Code = "01.100" + What;
            errormsg = "http request failured";
        }
        ImgoErrorStatisticsData.ErrorDataBuilder builder = new ImgoErrorStatisticsData.ErrorDataBuilder()
                .setErrorCode(Code).setErrorMessage(errormsg);
        builder.putString("url", url)
                .putInt("statusCode", What)
                .putString("response", response)
                .setException(e);
        builder.putString("dns", NetworkStateManager.getInstance().getDns());
        ImgoErrorStatisticsData imgoErrorStatisticsData = builder.build();
        sendReport(imgoErrorStatisticsData, url);
    }

    public final void sendReport(ImgoErrorStatisticsData imgoErrorStatisticsData, String url) {
        HttpParams params = new HttpParams();
        // The version tag is set only when the URL contains both substrings.
        if (url != null && url.contains("mtiny") && url.contains(".api.video.example")) {
            imgoErrorStatisticsData.setApk_version("imgoTV_aPhone_" + DeviceInfo.getAppVersion());
        }
        String playid = AppSession.getInstance().playId;
        // The tag is also set when the current playId is one of these four values, even if the URL
        // check above did not match.
        if (TextUtils.equals(playid, "100001") || TextUtils.equals(playid, "100002") || TextUtils.equals(playid, "100003") || TextUtils.equals(playid, "100004")) {
            imgoErrorStatisticsData.setApk_version("imgoTV_aPhone_" + DeviceInfo.getAppVersion());
        }

        // The whole record goes as JSON in the body parameter "data".
        params.put("data", JsonUtils.toJson(imgoErrorStatisticsData, ImgoErrorStatisticsData.class), HttpParams.Type.BODY);
        new HttpClient(null, httpClient, null).setRetryPolicy(null).setSilent(true).setRetryCount(0).post(REPORT_URL, params, new HttpCallBack<String>() {
            @Override
            public void previewCache(String cacheData) {

            }

            @Override
            public void success(String data) {

            }
        });
    }

    /**
     * One thread runs submitted tasks one after another, under the name "ImgoHttpCallBack_report".
     */
    public static final Executor reportExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull final Runnable r) {
            return new Thread(r, "ImgoHttpCallBack_report");
        }
    });

    public static final CollectCallExecutor httpClient = new CollectCallExecutor(reportExecutor, false);
}
