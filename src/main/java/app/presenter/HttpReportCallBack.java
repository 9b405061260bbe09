/*
 * HTTP callback that wraps each outcome in a Result2, or an ErrorResult on failure, and hands it
 * to the subclass's postResult. It then drops its weak reference to the target. After every
 * request, onPostExecute stores any thrown Exception in the trace object, sends an error report
 * when the request threw or did not return status 200, and passes every trace to
 * HttpTraceReporter. Error reports are serialized to JSON and posted to REPORT_URL by a fresh
 * client on one shared background thread. Result2, ResultHolder and ErrorResult carry results and
 * release them through recycle.
 */
package app.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import channel.AppSession;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import json.JsonUtils;
import com.rallerel.imgo.common.Destroyable;
import trace.HttpTraceReporter;
import app.util7.DeviceInfo;

/**
 * http请求的回调, 由于此对象含有{@link Reference}, 所以Callback所带有的 ReferenceObj<br/>
 * 状态变量可能为空. 请求出错时会上报错误信息.
 */
@Deprecated
public abstract class HttpReportCallBack<Entity, ReferenceObj> extends HttpCallBack<Entity> implements Destroyable {

    public static final String REPORT_URL = "https://apperr.log.example/info";
    /**
     * One shared, named thread, so reports from every instance are posted one at a time in
     * submission order.
     */
    public static final Executor REPORT_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "ImgoHttpCallBack_report");
        }
    });
    public static final CollectCallExecutor REPORT_REQUEST_CONFIG = new CollectCallExecutor(REPORT_EXECUTOR, false);

    /**
     * Weak, so a pending request does not keep the target alive. destroy sets it to null, after
     * which getTarget returns null.
     */
    @Nullable
    public Reference<ReferenceObj> callbackRef;

    /**
     * Written by reportError just before reportStatistics reads it to decide the version field.
     */
    public String finalUrl;

    /**
     * A null referenceObj is still wrapped, so getTarget simply returns null.
     */
    public HttpReportCallBack(@Nullable ReferenceObj referenceObj) {
        this.callbackRef = new WeakReference<>(referenceObj);
    }

    @Override
    public final void success(Entity data) {
        dispatchResult(new Result2<>(data, true));
    }

    @Override
    public void previewCache(Entity data) {
    }

    @Override
    public void failed(@Nullable Entity data, int httpStatus, int errorCode, @Nullable String message,
                       @Nullable Throwable exception) {
        // The exception argument is not kept; only data, HTTP status, error code and message reach
        // the result.
        dispatchResult(new ErrorResult<>(data, httpStatus, errorCode, message));
    }

    public final void dispatchResult(@NonNull Result2<Entity> result) {
        // destroy runs in finally, so the target reference is released even if postResult throws.
        // Any later dispatch finds getTarget null.
        try {
            postResult(result);
        } finally {
            destroy();
        }
    }

    public abstract void postResult(@NonNull Result2<Entity> result);

    @Override
    public void destroy() {
        if (callbackRef != null) {
            callbackRef.clear();
            callbackRef = null;
        }
    }

    @Nullable
    public final ReferenceObj getTarget() {
        return callbackRef == null ? null : callbackRef.get();
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object extra, Throwable throwable) {
        super.onPostExecute(httpResponseObject, extra, throwable);
        // extra is expected to be the request's HttpTraceObject; the cast and every call below
        // rely on it.
        HttpTraceObject httpTraceObject = (HttpTraceObject) extra;
        // Only Exceptions are recorded; an Error leaves the trace's exception unchanged.
        if (throwable instanceof Exception) {
            httpTraceObject.setException((Exception) throwable);
        }
        // Any status other than 200 counts as an error: 204 or 304 as well as 500. The trace is
        // passed on below whether or not an error was reported.
        if (httpTraceObject.getException()!= null || httpTraceObject.getHttpStatus()!= 200){
            reportError(httpTraceObject);
        }
        HttpTraceReporter.report(httpTraceObject);
    }

    private void reportError(HttpTraceObject httpTraceObject){
        Exception exception = httpTraceObject.getException();
        int status = httpTraceObject.getHttpStatus();
        String response = httpTraceObject.getResponse();

        String code = "";
        String msg = "";

        // A timeout gives "01.100-2". A parse failure gives "01.100002" when the response is empty
        // and "01.100001" otherwise. Any other exception, or none, appends the status, so 500
        // gives "01.100500".
        if (exception!= null) {
            if (exception instanceof SocketTimeoutException){
                code="01.100-2";
                msg = "http request timeout";
            }else if(exception instanceof HttpFormatException){
                code = TextUtils.isEmpty(response)?"01.100002":"01.100001";
                msg = "http request success but parse json failured";
            }else {
                code = "01.100"+status;
                msg = "http request failured";
            }
        }else {
            code="01.100"+status;
            msg = "http request failured";
        }
        finalUrl = httpTraceObject.getFinalUrl();

        ImgoErrorStatisticsData.ErrorDataBuilder builder = new ImgoErrorStatisticsData.ErrorDataBuilder()
                .setErrorCode(code).setErrorMessage(msg);
        builder.putString("url",httpTraceObject.getFinalUrl())
                .putInt("statusCode",status)
                .putString("response",response)
                .setException(exception);

        reportStatistics(builder.build());
    }

    public final void reportStatistics(ImgoErrorStatisticsData statisticsData){
        HttpParams params = new HttpParams();
        // The version field is overwritten when the reported URL contains both substrings, or when
        // the session playId is one of the four listed values. Otherwise it keeps what the builder
        // set.
        if (finalUrl!= null){
            if (finalUrl.contains("mtiny") && finalUrl.contains(".api.example")){
                statisticsData.setApk_version("imgoTV_aPhone_" + DeviceInfo.getVersionName());
            }
        }

        String channel = AppSession.getInstance().playId;
        if (TextUtils.equals(channel,"100001")||TextUtils.equals(channel,"100002")||TextUtils.equals(channel,"100003")||TextUtils.equals(channel,"100004")){
            statisticsData.setApk_version("imgoTV_aPhone_" +DeviceInfo.getVersionName());
        }
        String json = JsonUtils.toJson(statisticsData,ImgoErrorStatisticsData.class);
        params.put("data",json, HttpParams.Type.BODY);
        // Each report gets a new silent client with retries off. Its callback ignores the outcome,
        // so a failed report is not retried.
        new HttpClient(null, REPORT_REQUEST_CONFIG, null)
                .setRetryPolicy(null).setSilent(true).setRetryCount(0)
                .post(REPORT_URL, params, new HttpCallBack<String>() {
                    @Override
                    public void previewCache(String data) {

                    }

                    @Override
                    public void success(String data) {

                    }
                });
    }

    /**
     * 封装请求结果的包装类
     */
    public static class Result2<Entity> {

        @Nullable
        public Entity data;
        public boolean success;

        public Result2(@Nullable Entity data, boolean success) {
            this.data = data;
            this.success = success;
        }

        /**
         * Destroys the data first when it is Destroyable, then clears it. A second call does
         * nothing because data is already null.
         */
        public void recycle() {
            if (data != null) {
                if (data instanceof Destroyable) {
                    ((Destroyable) data).destroy();
                }
                data = null;
            }
        }

        @Nullable
        public final Entity getData() {
            return data;
        }

        public final boolean isSuccess() {
            return success;
        }

        @Override
        public String toString() {
            // Formats as, for example, "[Success] <<<=>>> Entity(x)".
            StringBuilder sb = new StringBuilder();
            sb.append(success ? "[Success]" : "[Failure]");
            sb.append(" <<<=>>> Entity(").append(data).append(')');
            return sb.toString();
        }

    }

    /**
     * Holds one result; recycle recycles it and clears the slot, so repeated calls are harmless.
     */
    public static class ResultHolder<Entity> {

        @Nullable
        public Result2<Entity> result;

        public ResultHolder(@Nullable Result2<Entity> result) {
            this.result = result;
        }

        @Nullable
        public final Result2<Entity> getResult() {
            return result;
        }

        public void recycle() {
            if (result != null) {
                result.recycle();
                result = null;
            }
        }

    }

    /**
     * 失败结果
     */
    public static final class ErrorResult<Entity> extends Result2<Entity> {

        public int httpStatus;
        public int code;
        @Nullable
        public String message;

        /**
         * A failure with no entity; data is null.
         */
        public ErrorResult(int httpStatus, int code, String message) {
            this(null, httpStatus, code, message);
        }

        public ErrorResult(@Nullable Entity data, int httpStatus, int code, String message) {
            super(data, false);
            this.httpStatus = httpStatus;
            this.code = code;
            this.message = message;
        }

        @Override
        public void recycle() {
            // Clears the message first, then lets Result2 recycle the data.
            message = null;
            super.recycle();
        }

        public final int getCode() {
            return code;
        }

        public final int getHttpStatus() {
            return httpStatus;
        }

        @Nullable
        public final String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Status 404, code 7 and no message give "HttpStatus(404)   Code(7)   Message(null)
            // [Failure] <<<=>>> Entity(null)".
            sb.append("HttpStatus(").append(httpStatus).append(")   ");
            sb.append("Code(").append(code).append(")   ");
            sb.append("Message(").append(message).append(")   ");
            sb.append(super.toString());
            return sb.toString();
        }
    }

}
