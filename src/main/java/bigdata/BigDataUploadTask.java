/*
 * Sends report data for an event and hands a ReportInfo result to a ResponseCallback, by two
 * routes. Run as an AsyncTask, doInBackground passes the first URL to DataReporter2.request off
 * the main thread, and onPostExecute delivers its result, substituting an error result when it is
 * null. sendRequest instead goes through the shared static HttpClient, building a JSON body for
 * POST and plain parameters otherwise. Its success and failure handlers build the result from the
 * call's trace object. Both routes report to the same callback field, so it must be set before
 * either runs.
 */
package bigdata;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.paramcheck.BigDataLog;
import app.sdk.http.DataReporter2;
import app.util7.DeviceInfo;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.data.aphone.core.constants.EventContants;
import com.cyvenor.task.http.HttpParams;

import com.cyvenor.task.http.HttpCallBack;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;

import model.ReportInfo;

import org.json.JSONObject;

import net.ResponseCallback;

public class BigDataUploadTask extends AsyncTask<String, Integer, ReportInfo> {
    public String appSecret;
    public ResponseCallback callback;
    public Context context;
    public String eventId;
    public HashMap<String, String> headers;
    public String method;
    public String traceId;
    /**
     * One client shared by every task, created when the class loads from the application context
     * and the statistics thread pool, so sendRequest calls from all tasks go through it.
     */
    public static final HttpClient sHttpExecutor = new HttpClient(AppContext.getContext(), new CollectCallExecutor(ThreadManager.getStatisticsThreadPool(), false), null);
    public ConcurrentHashMap<String, ReservedStub> pendingRequests;

    public BigDataUploadTask(Context context, String paEventID, String app_secret, String method, HashMap<String, String> headers, ResponseCallback callback) {
        this.pendingRequests = new ConcurrentHashMap<>();
        this.context = context;
        this.eventId = paEventID;
        this.appSecret = app_secret;
        this.method = method;
        this.headers = headers;
        this.callback = callback;
    }

    /**
     * Leaves appSecret null and sets eventId to an empty string, which formatBody then compares
     * against the three array-carrying event ids.
     */
    public BigDataUploadTask(Context context, String method, HashMap<String, String> headers, String traceId, ResponseCallback callback) {
        this.context = context;
        this.eventId = "";
        this.method = method;
        this.headers = headers;
        this.traceId = traceId;
        this.callback = callback;
    }

    /**
     * Only urls[0] is read, so execute must be given at least one argument; index -1 marks a
     * failed result.
     */
    @Override // android.os.AsyncTask
    public synchronized ReportInfo doInBackground(String... urls) {
        // A null context returns null, which onPostExecute turns into its request-method error
        // result.
        if (this.context == null) {
            return null;
        }
        ReportInfo resultBody = new ReportInfo();
        if (urls[0] == null) {
            resultBody.index = -1;
            resultBody.url = "请求地址为空";
            return resultBody;
        }
        try {
            DataReporter2 hlReportUtilNew = new DataReporter2();
            ReportInfo resultBody2 = hlReportUtilNew.request(urls[0], this.eventId, this.appSecret, this.method, this.headers);
            return resultBody2;
        } catch (Exception e) {
            // Any exception from the request becomes a failed result whose url field holds the
            // exception message instead of an address.
            resultBody.index = -1;
            resultBody.url = e.getMessage();
            BigDataLog.error("big_data_sdk", "################  doInBackground() catch  " + e.toString());
            return resultBody;
        }
    }

    public void sendRequest(String url, HashMap<String, String> params) {
        // Nothing is reported while the age mode has ordinal 4
        if (AgeDataModel.getInstance().getAgeMode().ordinal() == 4) {
            return;
        }
        HttpParams httpParams = new HttpParams();
        try {
            // The comparison is exact and case-sensitive, so any method other than "POST",
            // including "post", sends params as ordinary request parameters.
            if (!this.method.equals("POST")) {
                httpParams.putParams(params);
            } else {
                httpParams.put("Content-Type", "application/json", HttpParams.Type.HEADER);
                httpParams.put("User-Agent", DeviceInfo.getUserAgent(), HttpParams.Type.HEADER);
                // The map is serialized as one JSON object and then passed through formatBody for
                // events whose values are arrays.
                httpParams.setBodyJson(formatBody(this.eventId, new JSONObject(params).toString()));
            }
            BigDataLog.debug("big_data_sdk", "$$$$$$$$$$$$$$$ params:" + httpParams + params);
            sHttpExecutor.setCacheEnabled(true).request(url, httpParams, new HttpCallBack<Object>() {
                @Override
                public void previewCache(Object object) {
                }

                @Override
                public void success(Object object) {
                    // Success and failure fill the same fields from the trace object and differ
                    // only in index, 0 here and -1 in failed.
                    ReportInfo resultBody = new ReportInfo();
                    resultBody.type = getTraceObject().getHttpStatus();
                    resultBody.name = getTraceObject().getBodyText();
                    resultBody.index = 0;
                    resultBody.value = getTraceObject().getFinalUrl();
                    resultBody.extra = getTraceObject().getMethod();
                    BigDataUploadTask.getCallback(BigDataUploadTask.this).onResult(resultBody);
                }

                @Override
                @Deprecated
                public void failed(Object object, int httpStatus, int state, @Nullable String appHttpStatus, @Nullable Throwable throwable) {
                    ReportInfo resultBody = new ReportInfo();
                    resultBody.type = getTraceObject().getHttpStatus();
                    resultBody.name = getTraceObject().getBodyText();
                    resultBody.index = -1;
                    resultBody.value = getTraceObject().getFinalUrl();
                    resultBody.extra = getTraceObject().getMethod();
                    BigDataUploadTask.getCallback(BigDataUploadTask.this).onResult(resultBody);
                }
            });
        } catch (Exception e) {
        }
    }

    // These events carry JSON arrays serialized as strings; unescape them into real arrays
    public final String formatBody(String eventId, String body) {
        if (eventId.equals(EventContants.EventType.EVENT_APPLS.getEventId()) || eventId.equals(EventContants.EventType.EVENT_PHONEWIFI.getEventId()) || eventId.equals(EventContants.EventType.EVENT_OFLHB.getEventId())) {
            // Removes every backslash, then the quotes around brackets; for example
            // {"list":"[\"a\"]"} becomes {"list":"["a"]"} and then {"list":["a"]}, though
            // backslashes elsewhere in the body are dropped too.
            return body.toString().replace("\\", "").replace("\"[", "[").replace("]\"", "]");
        }
        return body.toString();
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(ReportInfo resultBody) {
        // A null result, as doInBackground returns for a null context, is reported with index -1
        // and an empty name.
        if (resultBody == null) {
            ReportInfo resultBody2 = new ReportInfo();
            resultBody2.index = -1;
            resultBody2.url = "请求方式错误";
            resultBody2.name = "";
            this.callback.onResult(resultBody2);
            return;
        }
        this.callback.onResult(resultBody);
    }

    /**
     * Static accessor that the anonymous HttpCallBack in sendRequest uses to reach this task's
     * callback.
     */
    public static ResponseCallback getCallback(BigDataUploadTask task) {
        return task.callback;
    }
}
