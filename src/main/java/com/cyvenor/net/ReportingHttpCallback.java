/*
 * Adapts HttpCallBack so subclasses get every outcome through one onResult call: a Result on
 * success, or an ErrorResult carrying status, code and message on failure. A weak reference to a
 * caller-supplied target is held until the first dispatch, which always clears it afterwards, so
 * getTarget is only useful inside onResult. Separately, onPostExecute inspects the request trace.
 * On an exception or any status other than 200, it builds an error statistics record and posts it
 * through a shared single-thread executor.
 */
package com.cyvenor.net;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.common.Destroyable;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkStateManager;
import com.rallerel.imgo.vod.ImgoErrorStatisticsData;
import json.JsonUtils;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;
import com.cyvenor.task.http.retry.RetryStrategy;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class ReportingHttpCallback<Entity, ReferenceObj> extends HttpCallBack<Entity> implements Destroyable {
    public static final String ERROR_REPORT_URL = "https://apperr.log.reporting.example/info";
    /**
     * One thread shared by all instances, so error reports go out one at a time in submission
     * order.
     */
    private static final Executor REPORT_EXECUTOR;
    private static final TaskExecutor reportTaskConfig;
    /**
     * Set by reportFailure just before sendErrorStatistics reads it; it holds only the URL of the
     * latest failed request.
     */
    private String lastFinalUrl;
    @Nullable
    private Reference<ReferenceObj> targetRef;

    /**
     * Called once per dispatch, before the target reference is cleared.
     */
    public abstract void onResult(@NonNull Result<Entity> result);

    static {
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                Thread thread = new Thread(r, "ImgoHttpCallBack_report");
                return thread;
            }
        };
        REPORT_EXECUTOR = Executors.newSingleThreadExecutor(threadFactory);
        reportTaskConfig = new TaskExecutor(REPORT_EXECUTOR, false);
    }

    /**
     * Failure variant of Result; both constructors pass false, so isSuccess is always false.
     */
    public static final class ErrorResult<Entity> extends Result<Entity> {
        private int errorCode;
        @Nullable
        private String errorMessage;
        private int httpStatus;

        public ErrorResult(int httpStatus, int errorCode, String errorMessage) {
            // Used when no entity accompanies the failure.
            this(null, httpStatus, errorCode, errorMessage);
        }

        public ErrorResult(@Nullable Entity entity, int httpStatus, int errorCode, String errorMessage) {
            super(entity, false);
            this.httpStatus = httpStatus;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        @Override
        public String toString() {
            return "HttpStatus(" + this.httpStatus + ")   Code(" + this.errorCode + ")   Message(" + this.errorMessage + ")   " + super.toString();
        }

        @Override
        public void release() {
            this.errorMessage = null;
            super.release();
        }

        public final int getHttpStatus() {
            return this.httpStatus;
        }

        public final int getErrorCode() {
            return this.errorCode;
        }

        @Nullable
        public final String getErrorMessage() {
            return this.errorMessage;
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject obj, Object obj2, Throwable th) {
        // The superclass runs first. obj2 must be a non-null HttpTraceObject, otherwise the cast
        // or the calls below fail.
        super.onPostExecute(obj, obj2, th);
        HttpTraceObject httpTraceObject = (HttpTraceObject) obj2;
        // Only an Exception is recorded on the trace; an Error passed as th is not, so by itself
        // it does not count as a failure here.
        if (th instanceof Exception) {
            httpTraceObject.setException((Exception) th);
        }
        // Any status other than 200 is reported even without an exception, so a 204 or 304 also
        // produces a report.
        if (httpTraceObject.getException() != null || httpTraceObject.getHttpStatus() != 200) {
            reportFailure(httpTraceObject);
        }
    }

    private void reportFailure(HttpTraceObject httpTraceObject) {
        String errorCode;
        String errorMessage;
        Exception exception = httpTraceObject.getException();
        int httpStatus = httpTraceObject.getHttpStatus();
        String response = httpTraceObject.getResponse();
        // With no exception, the status is appended to a fixed prefix: status 404 gives code
        // "01.100404".
        if (exception == null) {
            errorMessage = "http request failured";
            errorCode = "01.100" + httpStatus;
        } else if (exception instanceof SocketTimeoutException) {
            errorCode = "";
            errorMessage = "http request timeout";
        } else if (exception instanceof HttpFormatException) {
            errorCode = TextUtils.isEmpty(response) ? "" : "";
            errorMessage = "http request success but parse json failured";
        } else {
            errorMessage = "http request failured";
            errorCode = "01.100" + httpStatus;
        }
        // Must be stored before sendErrorStatistics runs, because that method checks this field.
        this.lastFinalUrl = httpTraceObject.getFinalUrl();
        ImgoErrorStatisticsData.StatisticsBuilder builder = new ImgoErrorStatisticsData.StatisticsBuilder();
        ImgoErrorStatisticsData.StatisticsBuilder setErrorCode = builder.setErrorCode(errorCode);
        ImgoErrorStatisticsData.StatisticsBuilder setErrorMessage = setErrorCode.setErrorMessage(errorMessage);
        setErrorMessage.put("url", httpTraceObject.getFinalUrl()).put("statusCode", httpStatus).put("response", response).setException(exception);
        // DNS details are added only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            setErrorMessage.put("dns", NetworkStateManager.getInstance().getDnsInfo());
        }
        sendErrorStatistics(setErrorMessage.build());
    }

    private void sendErrorStatistics(ImgoErrorStatisticsData data) {
        HttpParams params = new HttpParams();
        // The APK version is attached when the last failed URL passes these substring checks.
        if (this.lastFinalUrl != null && this.lastFinalUrl.contains("mtiny") && this.lastFinalUrl.contains("")) {
            data.setApk_version("" + DeviceInfo.getApkVersion());
        }
        // True only when the resolution differs from all four compared values. If it equals any
        // one of them, the APK version is attached, so either check can set it.
        boolean matchesNone = !TextUtils.equals(GlobalState.getInstance().resolution, "") && !TextUtils.equals(GlobalState.getInstance().resolution, "") && !TextUtils.equals(GlobalState.getInstance().resolution, "") && !TextUtils.equals(GlobalState.getInstance().resolution, "");
        if (!matchesNone) {
            data.setApk_version("" + DeviceInfo.getApkVersion());
        }
        // The whole record goes in the request body as JSON under the key "data".
        params.put("data", JsonUtils.toJson(data, ImgoErrorStatisticsData.class), HttpParams.Type.BODY);
        // Each report uses a new HttpTask on the shared report executor with no retry strategy and
        // zero retries, so a failed report is not resent.
        new HttpTask(null, reportTaskConfig, null).setRetryStrategy((RetryStrategy) null).setCacheEnabled(true).setRetryCount(0).execute("https://apperr.log.reporting.example/info", params, new HttpCallBack<String>() {
            @Override
            public void success(String result) {
                handleSuccessResponse(result);
            }

            @Override
            public void previewCache(String result) {
                handleCacheResponse(result);
            }

            public void handleSuccessResponse(String result) {
            }

            public void handleCacheResponse(String result) {
            }
        });
    }

    /**
     * Wraps a Result so it can be released later. release frees the result's entity and forgets
     * the result, so later calls do nothing.
     */
    public static class ResultHolder<Entity> {
        @Nullable
        private Result<Entity> result;

        public ResultHolder(@Nullable Result<Entity> result) {
            this.result = result;
        }

        @Nullable
        public final Result<Entity> getResult() {
            return this.result;
        }

        public void release() {
            if (this.result != null) {
                this.result.release();
                this.result = null;
            }
        }
    }

    public static class Result<Entity> {
        @Nullable
        private Entity entity;
        private boolean success;

        public Result(@Nullable Entity entity, boolean success) {
            this.entity = entity;
            this.success = success;
        }

        @Override
        public String toString() {
            return (this.success ? "[Success]" : "[Failure]") + " <<<=>>> Entity(" + this.entity + ')';
        }

        /**
         * Destroys the entity when it implements Destroyable, then drops it; a second call finds
         * null and does nothing.
         */
        public void release() {
            if (this.entity != null) {
                if (this.entity instanceof Destroyable) {
                    ((Destroyable) this.entity).destroy();
                }
                this.entity = null;
            }
        }

        @Nullable
        public final Entity getEntity() {
            return this.entity;
        }

        public final boolean isSuccess() {
            return this.success;
        }
    }

    public ReportingHttpCallback(@Nullable ReferenceObj target) {
        // A null target is still wrapped, so getTarget returns null rather than failing.
        this.targetRef = new WeakReference<>(target);
    }

    @Override
    public void destroy() {
        // A second call finds the field already null and does nothing.
        if (this.targetRef != null) {
            this.targetRef.clear();
            this.targetRef = null;
        }
    }

    @Override
    public final void success(Entity result) {
        dispatch(new Result<>(result, true));
    }

    @Override
    public void previewCache(Entity entity) {
    }

    @Override
    public void failed(@Nullable Entity result, int httpStatus, int error, @Nullable String message, @Nullable Throwable throwable) {
        dispatch(new ErrorResult<>(result, httpStatus, error, message));
    }

    @Nullable
    protected final ReferenceObj getTarget() {
        // Null once destroy has run or once the referent has been collected.
        return this.targetRef == null ? null : this.targetRef.get();
    }

    private void dispatch(@NonNull Result<Entity> result) {
        // destroy runs in finally, so the target reference is released even if onResult throws.
        try {
            onResult(result);
        } finally {
            destroy();
        }
    }
}
