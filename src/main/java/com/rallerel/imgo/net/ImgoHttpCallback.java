/*
 * Base HTTP callback that funnels every outcome into one abstract finish(Result) call and reports
 * failed requests to an error-statistics endpoint. success wraps the entity in a Result flagged
 * successful, and failed wraps it in a FailureResult; both pass through deliver, which always
 * calls destroy afterwards and so drops the weakly held caller. Separately, onPostExecute checks
 * the trace object and, on any exception or a status other than 200, runs reportFailure.
 * reportFailure saves the final URL in a field and then calls sendReport, which reads it and posts
 * the record as JSON on a shared single-thread executor.
 */
package com.rallerel.imgo.net;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.common.Destroyable;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkStateManager;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import json.JsonUtils;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;
import com.cyvenor.task.http.retry.RetryPolicy;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * <pre>
 * imgo应用层面的网络回调基类。
 *
 * 调用者【ReferenceObj】以弱引用方式持有，可通过getCaller()获取；
 *
 * success(...)与failed(...)统一由finish(...)回调，回调结束后调用destroy()释放引用；
 *
 * 请求出现异常或者http状态码不为200时，会上报错误统计。
 * </pre>
 */
public abstract class ImgoHttpCallback<Entity, ReferenceObj> extends HttpCallBack<Entity> implements Destroyable {
    /**
     * 报错收集地址
     */
    public static final String REPORT_URL = "https://apperr.log.videosite.example/info";

    /**
     * Weak so that a pending request does not keep the caller alive; set to null by destroy.
     */
    @Nullable
    private Reference<ReferenceObj> callerRef;

    public ImgoHttpCallback(@Nullable ReferenceObj caller) {
        // A null caller is still wrapped, so getCaller returns null for it just as it does after
        // collection.
        this.callerRef = new WeakReference<>(caller);
    }

    @Override
    public void destroy() {
        // The null check lets destroy run any number of times; only the first call clears the
        // reference.
        if (callerRef != null) {
            callerRef.clear();
            callerRef = null;
        }
    }

    /**
     * Cached previews are ignored unless a subclass overrides this.
     */
    @Override
    public void previewCache(Entity entity) {
    }


    @Override
    public final void success(Entity entity) {
        // Final, so every success reaches finish through deliver and the caller is released
        // afterwards.
        deliver(new Result<>(entity, true));
    }

    @Override
    public void failed(@Nullable Entity entity, int status, int code, @Nullable
    String message, @Nullable Throwable throwable) {
        // Only entity, status, code and message reach the FailureResult; the throwable is not
        // passed on.
        deliver(new FailureResult<>(entity, status, code, message));
    }

    @Nullable
    protected final ReferenceObj getCaller() {
        // Returns null after destroy or once the caller has been garbage collected.
        return callerRef == null ? null : callerRef.get();
    }

    /**
     * 统一处理在这里
     *
     * @param result 结果
     */
    private void deliver(@NonNull Result<Entity> result) {
        // finish must read getCaller before it returns, because the finally block clears the
        // reference even if finish throws.
        try {
            finish(result);
        } finally {
            destroy();
        }
    }

    /**
     *
     * @param responseObject http响应结果对象
     * @param traceObject 返回结果
     * @param traceable 堆栈异常信息
     */
    @Override
    public void onPostExecute(HttpResponseObject responseObject, Object traceObject, Throwable traceable) {
        super.onPostExecute(responseObject, traceObject, traceable);

        // The caller must pass an HttpTraceObject here; any other type makes this cast throw.
        HttpTraceObject traceResponseObject = ((HttpTraceObject) traceObject);
        // Copies the throwable onto the trace so reportFailure sees it; a null throwable or an
        // Error is not copied.
        if (traceable instanceof Exception) {
            traceResponseObject.setException((Exception) traceable);
        }
        // Reports both transport failures and non-200 replies, so a 404 with no exception or a 200
        // whose parse failed are both sent.
        if (traceResponseObject.getException() != null || traceResponseObject.getHttpStatus() != 200) {
            reportFailure(traceResponseObject);
        }
    }

    private void reportFailure(HttpTraceObject traceResponseObject) {
        String statCode;
        String statMsg;
        Exception exception = traceResponseObject.getException();
        int status = traceResponseObject.getHttpStatus();
        String response=traceResponseObject.getResponse();
        if (exception != null) {
            if (exception instanceof SocketTimeoutException) {
                statCode = "01.100-2";
                statMsg = "http request timeout";
            } else if (exception instanceof HttpFormatException) {
                // For a format failure the code depends only on whether the response body is
                // empty.
                statCode = TextUtils.isEmpty(response) ? "01.100002" : "01.100001";
                statMsg = "http request success but parse json failured";
            } else {
                // Other exceptions and plain bad statuses build the code from the status, so
                // status 500 gives "01.100500".
                statCode = "01.100" + status;
                statMsg = "http request failured";
            }
        } else {
            statCode = "01.100" + status;
            statMsg = "http request failured";
        }
        // Must run before sendReport, which reads this field to decide the version tag.
        finalUrl = traceResponseObject.getFinalUrl();
        ImgoErrorStatisticsData.ErrorDataBuilder builder = new ImgoErrorStatisticsData.ErrorDataBuilder().setErrorCode(statCode).setErrorMessage(statMsg);
        builder.putString("url", traceResponseObject.getFinalUrl()).putInt("statusCode", status).putString("response", response).setException(exception);
        // The DNS entry is added only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.putString("dns", NetworkStateManager.getInstance().getDns());
        }

        sendReport(builder.build());
    }

    private void sendReport(ImgoErrorStatisticsData data) {
        HttpParams httpParams = new HttpParams();

        // Both substrings must appear in the final URL for the version tag to be overridden.
        if (finalUrl != null && finalUrl.contains("mtiny") && finalUrl.contains(".api.videosite.example")) {
            data.setApk_version("videoApp_aPhone_" + DeviceInfo.getVersionName());
        }

        String code = GlobalState.getInstance().resolution;
        // TextUtils.equals treats a null resolution as matching none of the four codes.
        boolean boo = TextUtils.equals(code, "100001") || TextUtils.equals(code, "100002") || TextUtils.equals(code, "100003") || TextUtils.equals(code, "100004");
        if (boo) {
            data.setApk_version("videoApp_aPhone_" + DeviceInfo.getVersionName());
        }

        // The whole record goes as one JSON string in the body parameter "data".
        httpParams.put("data", JsonUtils.toJson(data, ImgoErrorStatisticsData.class), HttpParams.Type.BODY);

        HttpTask ht = new HttpTask(null, REPORT_TASK, null);
        // Fire-and-forget: no retry policy, zero retries, silent, and the inner callbacks ignore
        // the reply.
        ht.setRetryPolicy((RetryPolicy) null).setSilent(true).setRetryCount(0).post(REPORT_URL, httpParams, new HttpCallBack() {
            @Override
            public void success(Object o) {
                onSuccess((String) o);
            }

            @Override
            public void previewCache(Object o) {
                onPreview((String) o);

            }

            public void onPreview(String json) {

            }

            public void onSuccess(String json) {

            }
        });
    }

    //========================= 回调内容 =========================

    public abstract void finish(@NonNull Result<Entity> result);


//========================= 附加类定义 =========================

    /**
     * 自定义一个返回结果对象，如果需要缓存，请自行把需要的内容缓存。
     */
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
            StringBuilder sb = new StringBuilder();
            sb.append(success ? "[Success]" : "[Failure]");
            sb.append(" <<<=>>> ");
            sb.append("Entity").append('(').append(entity).append(')');
            return sb.toString();
        }

        /**
         * Destroys a Destroyable entity and then drops it, so a second call does nothing.
         */
        public void recycle() {
            if (entity != null) {
                if (entity instanceof Destroyable) {
                    ((Destroyable) entity).destroy();
                }
                entity = null;
            }
        }

        @Nullable
        public final Entity getEntity() {
            return entity;
        }

        public final boolean isSuccess() {
            return success;
        }
    }

    /**
     * Always flagged unsuccessful and carries status, code and message next to an optional entity.
     */
    public static final class FailureResult<Entity> extends Result<Entity> {
        private int status;
        private int code;
        @Nullable
        private String message;

        /**
         * Builds a failure with no entity.
         */
        public FailureResult(int status, int code, String message) {
            this(null, status, code, message);
        }

        public FailureResult(@Nullable Entity entity, int status, int code, String message) {
            super(entity, false);
            this.status = status;
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("HttpStatus(").append(status).append(')').
                    append("   ");
            sb.append("Code(").append(code).append(')').
                    append("   ");
            sb.append("Message(").append(message).append(')').
                    append("   ");
            sb.append(super.toString());
            return sb.toString();
        }

        @Override
        public void recycle() {
            // Status and code stay readable after recycling; only the message and entity are
            // dropped.
            message = null;
            super.recycle();
        }

        public final int getStatus() {
            return status;
        }

        public final int getCode() {
            return code;
        }

        @Nullable
        public final String getMessage() {
            return message;
        }
    }

    public static class ResultHolder<Entity> {
        @Nullable
        private Result<Entity> result;

        public ResultHolder(@Nullable Result<Entity> result) {
            this.result = result;
        }

        @Nullable
        public final Result<Entity> getResult() {
            return result;
        }

        /**
         * Recycles and forgets the held result; repeat calls are no-ops.
         */
        public void clearResult() {
            if (result != null) {
                result.recycle();
                result = null;
            }
        }
    }

    //========================= 任务线程池声明 =========================
    /**
     * 用于网络报错统计的单线程线程池
     */
    private static final Executor REPORT_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // A fixed thread name for the report tasks.
            return new Thread(r, "ImgoHttpCallBack_report");
        }
    });

    /**
     * 用于网络统计的task
     */
    private static final TaskExecutor REPORT_TASK = new TaskExecutor(REPORT_EXECUTOR, false);
    /**
     * Per-instance state shared between reportFailure, which writes it, and sendReport, which
     * reads it; it stays null until a failure is reported.
     */
    private String finalUrl;
}
