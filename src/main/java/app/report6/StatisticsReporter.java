/*
 * Sends analytics, error and crash reports over HTTP through three HttpClient instances, each
 * backed by a different thread pool. Callers use the shared instance from getInstance. Most post
 * methods build HttpParams from headers and a body, pick a client with selectQueue or take
 * longQueue, and pass an HttpCallBack that forwards success and failure to an optional
 * AbstractLogger. Two send paths retry: on failure a nested callback posts a delayed runnable to
 * the main thread, which calls the sender again with a higher count until the count passes 1.
 */
package app.report6;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import json.JsonUtils;
import app.log4.LogController;
import app.util7.DeviceInfo;
import app.util7.FileUtil;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.statistics.bigdata.AbstractLogger;
import com.rallerel.mpdt.statistics.bigdata.LoggerAdapter;
import com.rallerel.mpdt.statistics.bigdata.OfflineVvReporter;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.MultiParts;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StatisticsReporter {
    public static final String TAG = "StatisticsReport";
    public static final int NO_DELAY = 0;
    /**
     * SHORT_TIMEOUT and LONG_TIMEOUT are retry delays in milliseconds through retryDelay, and
     * LONG_TIMEOUT is also the read timeout for crash dump uploads.
     */
    public static final int SHORT_TIMEOUT = 10000;
    public static final int LONG_TIMEOUT = 30000;
    /**
     * Filled on the first getInstance call and returned unchanged afterwards.
     */
    public static StatisticsReporter instance;
    /**
     * normalQueue runs on the statistics pool, priorityQueue on the common executor and longQueue
     * on the VOD system executor; longQueue is reached only through the useLongQueue flags, never
     * through selectQueue.
     */
    public HttpClient normalQueue;
    public HttpClient priorityQueue;
    public HttpClient longQueue;

    /**
     * Set by setChannel and read only by isHuidu; it is unrelated to the int channel passed to
     * reportJson and getReportUrl.
     */
    public String channel;
    /**
     * Connect timeout in milliseconds that most posts pass to setTimeout.
     */
    public static final int DEFAULT_TIMEOUT= 10000;

    /**
     * Each client wraps its pool in a CollectCallExecutor and is built with the context from
     * AppContext at the moment the singleton is created.
     */
    public StatisticsReporter() {
        CollectCallExecutor statisticsExecutor = new CollectCallExecutor(ThreadManager.getStatisticsThreadPool(), false);
        normalQueue = new HttpClient(AppContext.getContext(), statisticsExecutor, null);
        CollectCallExecutor commonExecutor = new CollectCallExecutor(ThreadManager.getCommonExecutorService(), false);
        priorityQueue = new HttpClient(AppContext.getContext(), commonExecutor, null);
        CollectCallExecutor vodExecutor = new CollectCallExecutor(ThreadManager.getSystemExecutorServiceForVod(), false);
        longQueue = new HttpClient(AppContext.getContext(), vodExecutor, null);
    }

    public static StatisticsReporter getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new StatisticsReporter();
            return instance;
        }
    }

    public void setChannel(String channel) {
        LogController.logDebug("0", TAG, "StatisticsReport.setChannel: " + channel);
        this.channel = channel;
    }

    /**
     * true selects priorityQueue and false selects normalQueue.
     */
    public final HttpClient selectQueue(boolean high) {
        return high ? priorityQueue : normalQueue;
    }

    // Waits longer once a retry has already been made.
    public final int retryDelay(int retryCount) {
        // Starting from a count of 0, the first failure waits 10000 ms and the resend carries
        // count 1; a second failure waits 30000 ms.
        return retryCount > 0 ? LONG_TIMEOUT : SHORT_TIMEOUT;
    }

    public boolean isHuidu() {
        // Compares in that order, so a null channel gives false instead of throwing.
        return CHANNEL_HUIDU.equals(channel);
    }

    public void reportJson(String json, int channel) {
        // The endpoint comes from the numeric channel; the result is ignored because no listener
        // is passed.
        String url = getReportUrl(channel);
        this.postJson(url, json, null);
    }

    public void postJson(String url, String json, final AbstractLogger listener) {
        // A null body sends nothing and no callback is made.
        if (json == null) {
            return;
        }
        final Map<String, String> parameter = new HashMap<>();
        parameter.put("Content-Type", "application/json");
        HttpParams httpParams = new HttpParams();
        httpParams.putParams(parameter, HttpParams.Type.HEADER);
        httpParams.setBodyJson(json);
        // Low-priority, silent request on normalQueue with the default timeout; the listener gets
        // reset with the response on success and log with the error details after the base failure
        // handling.
        selectQueue(false).setSilent(true)
                .setLowPriority()
                .setTimeout(DEFAULT_TIMEOUT)
                .post(url, httpParams, new HttpCallBack<String>() {
                    public void success(String jsonObject) {
                        if (listener != null) {
                            listener.reset(jsonObject);
                        }
                    }

                    public boolean acceptNullResult() {
                        return true;
                    }

                    public void failed(@Nullable String response, int errorType, int errorCode, @Nullable String message, @Nullable Throwable e) {
                        super.failed(response, errorType, errorCode, message, e);
                        if (listener != null) {
                            listener.log(errorType, errorCode, message, e);
                        }
                    }

                    public void previewCache(String responseData) {
                    }
                });
    }

    /**
     * Marks the JSON body for gzip and sends it at low priority on normalQueue, with no timeout
     * set and no outcome reported.
     */
    public void postGzip(String url, String json) {
        HttpParams httpParams = new HttpParams();
        final Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Charset", "UTF-8");
        httpParams.putParams(headers, HttpParams.Type.HEADER);
        httpParams.setBodyJson(json);
        httpParams.setBodyGZip(true);
        selectQueue(false).setLowPriority()
                .post(url, httpParams, new HttpCallBack<String>() {
                    public void success(String jsonObject) {
                    }

                    public void previewCache(String responseData) {
                    }
                });
    }

    /**
     * These four wrappers delegate to doPost and differ only in the queue flag, the low-priority
     * flag and whether a listener is passed.
     */
    public void post(String url, RequestParams params) {
        this.doPost(url, params, false, false, null);
    }

    public void postWithCallback(String url, RequestParams params, AbstractLogger listener) {
        this.doPost(url, params, false, false, listener);
    }

    public void postToQueue(String url, RequestParams params, boolean priority) {
        this.doPost(url, params, priority, false, null);
    }

    public void postWithOptions(String url, RequestParams params, boolean priority, boolean highPiority) {
        this.doPost(url, params, priority, highPiority, null);
    }

    public void doPost(String url, RequestParams params, boolean priority, boolean highPriority, final AbstractLogger listener) {
        Map<String, String> reportMap = params.getParamsMap();
        // A null or empty parameter map sends nothing; the URL is not checked here.
        if (reportMap != null && reportMap.size() != 0) {
            HttpParams httpParams = new HttpParams();
            httpParams.putParams(reportMap, HttpParams.Type.BODY);
            // priority chooses the client, while highPriority only decides whether setLowPriority
            // is applied, so the two flags are independent.
            HttpClient client = selectQueue(priority).setSilent(true).setTimeout(DEFAULT_TIMEOUT);
            if (!highPriority) {
                client.setLowPriority();
            }

            // Same listener handling as postJson: reset on success, log after the base failure
            // handling.
            client.post(url, httpParams, new HttpCallBack<String>() {
                public void success(String jsonObject) {
                    if (listener != null) {
                        listener.reset(jsonObject);
                    }

                }

                public void previewCache(String responseData) {
                }

                public void failed(@Nullable String response, int errorType, int errorCode, @Nullable String message, @Nullable Throwable e) {
                    super.failed(response, errorType, errorCode, message, e);
                    if (listener != null) {
                        listener.log(errorType, errorCode, message, e);
                    }

                }
            });
        }
    }

    public void postWithPriority(String url, RequestParams params, boolean priority) {
        Map<String, String> reportMap = params.getParamsMap();
        // Skips the request when there are no parameters or the URL is null or empty; putParams is
        // called without a type, and no timeout or listener is used.
        if (reportMap != null && reportMap.size() != 0) {
            if (!TextUtils.isEmpty(url)) {
                HttpParams httpParams = new HttpParams();
                httpParams.putParams(reportMap);
                selectQueue(priority).setSilent(true)
                        .post(url, httpParams, new HttpCallBack<String>() {
                            public void success(String jsonObject) {
                            }

                            public void previewCache(String responseData) {
                            }
                        });
            }
        }
    }

    /**
     * Same checks and request as postWithPriority, fixed to normalQueue.
     */
    public void postFireAndForget(String url, RequestParams params) {
        Map<String, String> reportMap = params.getParamsMap();
        if (reportMap != null && reportMap.size() != 0) {
            if (!TextUtils.isEmpty(url)) {
                HttpParams httpParams = new HttpParams();
                httpParams.putParams(reportMap);
                selectQueue(false).setSilent(true)
                        .post(url, httpParams, new HttpCallBack<String>() {
                            public void success(String jsonObject) {
                            }

                            public void previewCache(String responseData) {
                            }
                        });
            }
        }
    }

    /**
     * Same checks as postFireAndForget, plus the default timeout and listener callbacks on success
     * and failure.
     */
    public void postWithListener(String url, RequestParams params, final AbstractLogger listener) {
        Map<String, String> reportMap = params.getParamsMap();
        if (reportMap != null && reportMap.size() != 0) {
            if (!TextUtils.isEmpty(url)) {
                HttpParams httpParams = new HttpParams();
                httpParams.putParams(reportMap);
                selectQueue(false).setSilent(true)
                        .setTimeout(DEFAULT_TIMEOUT)
                        .post(url, httpParams, new HttpCallBack<String>() {
                            public void success(String jsonObject) {
                                if (listener != null) {
                                    listener.reset(jsonObject);
                                }

                            }

                            public boolean acceptNullResult() {
                                return true;
                            }

                            public void previewCache(String responseData) {
                            }

                            public void failed(@Nullable String response, int errorType, int errorCode, @Nullable String message, @Nullable Throwable e) {
                                super.failed(response, errorType, errorCode, message, e);
                                if (listener != null) {
                                    listener.log(errorType, errorCode, message, e);
                                }

                            }
                        });
            }
        }
    }

    /**
     * Sends the parameters as a url-encoded form body with a 20000 ms timeout, on longQueue when
     * useLongQueue is set and otherwise on normalQueue.
     */
    public void postFormOnQueue(String url, RequestParams params, boolean useLongQueue, final AbstractLogger listener) {
        Map<String, String> form = params.getParamsMap();
        if (form != null && form.size() != 0) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            HttpParams httpParams = new HttpParams();
            httpParams.putParams(headers, HttpParams.Type.HEADER);
            httpParams.putParams(form, HttpParams.Type.BODY);
            HttpClient client = useLongQueue ? this.longQueue : this.selectQueue(false);
            client.setSilent(true)
                    .setTimeout(20000);
            client.post(url, httpParams, new HttpCallBack<String>() {
                        public void success(String response) {
                            if (listener != null) {
                                listener.reset(response);
                            }

                        }

                        public void previewCache(String response) {
                        }

                        public void failed(@Nullable String response, int errorType, int errorCode, @Nullable String message, @Nullable Throwable e) {
                            super.failed(response, errorType, errorCode, message, e);
                            if (listener != null) {
                                listener.log(errorType, errorCode, message, e);
                            }

                        }
                    });
        }
    }

    /**
     * Runs the same steps as postFormOnQueue: empty forms are skipped, and the listener gets reset
     * or log.
     */
    public void postFormWithListener(String url, RequestParams params, boolean useLongQueue, final AbstractLogger listener) {
        Map<String, String> form = params.getParamsMap();
        if (form != null && form.size() != 0) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            HttpParams httpParams = new HttpParams();
            httpParams.putParams(headers, HttpParams.Type.HEADER);
            httpParams.putParams(form, HttpParams.Type.BODY);
            HttpClient client = useLongQueue ? this.longQueue : this.selectQueue(false);
            client.setSilent(true)
                    .setTimeout(20000);
            client.post(url, httpParams, new HttpCallBack<String>() {
                        public void success(String response) {
                            if (listener != null) {
                                listener.reset(response);
                            }

                        }

                        public void previewCache(String response) {
                        }

                        public void failed(@Nullable String response, int errorType, int errorCode, @Nullable String message, @Nullable Throwable e) {
                            super.failed(response, errorType, errorCode, message, e);
                            if (listener != null) {
                                listener.log(errorType, errorCode, message, e);
                            }

                        }
                    });
        }
    }

    public void uploadCrash(@NonNull String jsonStr, @NonNull File dump, final LoggerAdapter adapter) {
        // Uploads only when the dump path exists and is a regular file; otherwise nothing is sent
        // and the adapter is not called.
        if (dump.exists() && dump.isFile()) {

            MultiParts multiParts = new MultiParts();
            // The dump file and the JSON text go as two multipart fields, "dump" with the file
            // name and MIME type, and "data".
            multiParts.put("dump", dump.getName(), FileUtil.getMimeType(dump), dump);
            multiParts.put("data", jsonStr);
            HttpParams params = new HttpParams();
            params.setMultiParts(multiParts);
            selectQueue(false).setSilent(true)
                    .setTimeout(DEFAULT_TIMEOUT)
                    .setReadTimeout(LONG_TIMEOUT)
                    .post("https://crash.log.example/crash", params, new HttpCallBack<String>() {
                        public void success(String jsonObject) {
                            if (adapter != null) {
                                // On success the adapter is reset with null rather than with the
                                // server response.
                                adapter.reset(null);
                            }

                        }

                        public void previewCache(String responseData) {
                        }

                        public void failed(@Nullable String response, int errorType, int errorCode, @Nullable String message, @Nullable Throwable e) {
                            if (adapter != null) {
                                adapter.log(errorType, errorCode, message, e);
                            }

                        }
                    });
        }
    }

    public void reportError(ImgoErrorStatisticsData errorStatisticsData) {
        String logJson = "";
        try {
            // If serialisation throws, the stack trace is printed and the report is still posted
            // with logJson left at its initial value.
            logJson = JsonUtils.toJson(errorStatisticsData, ImgoErrorStatisticsData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("data", logJson);
        this.post("https://apperr.log.example/info", params);
    }

    public final String getReportUrl(int channel) {
        // A device for which DeviceInfo.isHwDevice returns true always gets its own endpoint,
        // whatever the channel; otherwise channel 2 picks the event dispatcher and any other
        // value, such as 1, the default dispatcher.
        return DeviceInfo.isHwDevice() ? "https://hw-mobile.v1.example/dispatcher.do" : (channel == 2 ? "https://event.log.example/dispatcher.do" : "https://hd-mobile-v1.log.example/dispatcher.do");
    }

    public void sendPing(String url) {
        // Sends an empty POST to the URL, which is skipped when the URL is empty, and ignores the
        // outcome.
        if (!TextUtils.isEmpty(url)) {
            HttpParams httpParams = new HttpParams();
            selectQueue(false).setSilent(true)
                    .post(url, httpParams, new HttpCallBack<String>() {
                        public void success(String jsonObject) {
                        }

                        public void previewCache(String responseData) {
                        }
                    });
        }
    }

    public void sendTextWithRetry(String url, String text, int retryCount) {
        // Counts above 1 end the retry chain: a call with count 2, made after two failures,
        // returns at once.
        if (retryCount > 1) {
            return;
        }
        // Null text and text of 50 characters or fewer are dropped silently, so a 51-character
        // text is the shortest one sent.
        if (text != null && text.length() > 50) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            HttpParams httpParams = new HttpParams();
            httpParams.putParams(headers, HttpParams.Type.HEADER);
            httpParams.setBodyJson(text);
            // Uses priorityQueue without setLowPriority; RetryCallBack resends the same url and
            // text on failure.
            this.selectQueue(true)
                    .setSilent(true)
                    .setTimeout(DEFAULT_TIMEOUT)
                    .post(url, httpParams, new StatisticsReporter.RetryCallBack(this, retryCount, url, text));
        }
    }

    public void sendText(String url, String text) {
        // Same length check as sendTextWithRetry, but sent once at low priority on normalQueue,
        // with no retry and no timeout set.
        if (text != null && text.length() > 50) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            HttpParams httpParams = new HttpParams();
            httpParams.putParams(headers, HttpParams.Type.HEADER);
            httpParams.setBodyJson(text);
            this.selectQueue(false)
                    .setSilent(true)
                    .setLowPriority()
                    .post(url, httpParams, new HttpCallBack<String>() {
                        public void success(String response) {
                        }

                        public void previewCache(String response) {
                        }
                    });
        }
    }

    public void sendTextOnQueue(String url, String text, boolean useLongQueue) {
        // Same length check and body as sendText, without low priority; useLongQueue routes the
        // request to longQueue.
        if (text != null && text.length() > 50) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            HttpParams httpParams = new HttpParams();
            httpParams.putParams(headers, HttpParams.Type.HEADER);
            httpParams.setBodyJson(text);
            HttpClient client = useLongQueue ? this.longQueue : this.selectQueue(false);
            client.setSilent(true)
                    .post(url, httpParams, new HttpCallBack<String>() {
                        public void success(String response) {
                        }

                        public void previewCache(String response) {
                        }
                    });
        }
    }

    public void uploadCrashData(@NonNull Map<String, String> crashMap, final LoggerAdapter adapter) {
        // The map entries become the form body; on success the adapter is reset with null, and on
        // failure nothing is reported to it.
        HttpParams httpParams = new HttpParams();
        httpParams.putParams(crashMap, HttpParams.Type.BODY);
        selectQueue(false).setSilent(true)
                .setTimeout(DEFAULT_TIMEOUT)
                .post("https://crash.log.example/crash", httpParams, new HttpCallBack<String>() {
                    public void success(String jsonObject) {
                        adapter.reset(null);
                    }

                    public boolean acceptNullResult() {
                        return true;
                    }

                    public void previewCache(String responseData) {
                    }
                });
    }

    /**
     * Keeps the reporter, the attempt count and the payload, so that a failure can resend the same
     * text with the next count.
     */
    public static class RetryCallBack extends HttpCallBack<String> {
        public final StatisticsReporter reporter;
        public final int retryCount;
        public final String url;
        public final String text;

        public RetryCallBack(StatisticsReporter reporter, int retryCount, String url, String text) {
            this.reporter = reporter;
            this.retryCount = retryCount;
            this.url = url;
            this.text = text;
        }

        public void success(String response) {
        }

        public boolean acceptNullResult() {
            return true;
        }

        public void previewCache(String response) {
        }

        public void failed(@Nullable String response, int errorType, int errorCode, @Nullable String message, @Nullable Throwable e) {
            super.failed(response, errorType, errorCode, message, e);
            // The delay depends on the count of the attempt that failed: 10000 ms after attempt 0
            // and 30000 ms after later ones.
            int delay = this.reporter.retryDelay(this.retryCount);
            // The resend is posted to the main thread and runs from there through
            // sendTextWithRetry, which queues it again on priorityQueue.
            MainThreadUtil.postDelayed(new StatisticsReporter.RetryCallBack.RetryRunnable(this), delay);
        }

        public static class RetryRunnable implements Runnable {
            public final StatisticsReporter.RetryCallBack callBack;

            public RetryRunnable(StatisticsReporter.RetryCallBack callBack) {
                this.callBack = callBack;
            }

            public void run() {
                StatisticsReporter.RetryCallBack cb = this.callBack;
                cb.reporter.sendTextWithRetry(cb.url, cb.text, cb.retryCount + 1);
            }
        }
    }

    /**
     * Callback for sendJsonWithRetry: success clears the stored offline data, and failure
     * schedules a resend in the same way as RetryCallBack.
     */
    public static class ReportCallBack extends HttpCallBack<String> {
        public final StatisticsReporter reporter;
        public final int retryCount;
        public final String url;
        public final String json;

        public ReportCallBack(StatisticsReporter reporter, int retryCount, String url, String json) {
            this.reporter = reporter;
            this.retryCount = retryCount;
            this.url = url;
            this.json = json;
        }

        public boolean acceptNullResult() {
            return true;
        }

        public void success(String result) {
            // Offline data is cleared only after the server accepts the JSON, so a failed send
            // leaves it in place.
            OfflineVvReporter.getInstance(AppContext.getContext()).clearOfflineData();
        }

        public void previewCache(String response) {
        }

        public void failed(@Nullable String response, int errorType, int errorCode, @Nullable String message, @Nullable Throwable e) {
            super.failed(response, errorType, errorCode, message, e);
            int delay = this.reporter.retryDelay(this.retryCount);
            MainThreadUtil.postDelayed(new StatisticsReporter.ReportCallBack.ReportRetryRunnable(this), delay);
        }

        public static class ReportRetryRunnable implements Runnable {
            public final StatisticsReporter.ReportCallBack callBack;

            public ReportRetryRunnable(StatisticsReporter.ReportCallBack callBack) {
                this.callBack = callBack;
            }

            public void run() {
                StatisticsReporter.ReportCallBack cb = this.callBack;
                // Resends the same url and json with the count raised by one, so the bound checked
                // in sendJsonWithRetry ends the chain.
                cb.reporter.sendJsonWithRetry(cb.url, cb.json, cb.retryCount + 1);
            }
        }
    }

    // Gives up after the first retry.
    public void sendJsonWithRetry(String url, String json, int retryCount) {
        // The count works as in sendTextWithRetry: 0 is the first send, 1 the resend, and 2 is
        // dropped.
        if (retryCount > 1) {
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        // The JSON body is sent with a "package" header set to "true" and a JSON content type.
        headers.put("package", "true");
        headers.put("Content-Type", "application/json");
        HttpParams httpParams = new HttpParams();
        httpParams.putParams(headers, HttpParams.Type.HEADER);
        httpParams.setBodyJson(json);
        // Sent on priorityQueue without setLowPriority, with ReportCallBack handling success and
        // retries.
        selectQueue(true).setSilent(true).setTimeout(DEFAULT_TIMEOUT).post(url, httpParams, new ReportCallBack(this, retryCount, url, json));

    }

    /**
     * Value that isHuidu compares against; the match is case-sensitive.
     */
    public static final String CHANNEL_HUIDU = "huidu";
}
