/*
 * Adapts the HTTP library callback into one Result2 per request. success wraps the entity as a
 * successful result; failed wraps the entity, status, code and message in an ErrorResult. Both go
 * through dispatchResult, which calls the subclass's onResult and then drops the weak target.
 * onPostExecute checks the trace object after each call and passes failed ones to reportError.
 * ResultHolder and release let an owner free a result, which destroys a Destroyable entity.
 */
package presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

import app.http.trace.CollectCallExecutor;

import com.rallerel.imgo.common.Destroyable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 结果回传基类
 */

public abstract class HttpCallbackBase<Entity, ReferenceObj> extends HttpCallBack<Entity> implements Destroyable {

    public static final String ERROR_REPORT_URL = "https://apperr.log.example/info";
    /**
     * A single named thread, so work submitted here runs one task at a time, off the caller's
     * thread.
     */
    public static final Executor REPORT_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "ImgoHttpCallBack_report");
        }
    });
    public static final CollectCallExecutor REPORT_SENDER = new CollectCallExecutor(REPORT_EXECUTOR, false);
    //--------------------------------------------------------------------Dispatcher
    @Nullable
    public Reference<ReferenceObj> viewRef;
    public String traceId;

    public HttpCallbackBase(@Nullable ReferenceObj view) {
        viewRef = new WeakReference<>(view);
    }

    public abstract void onResult(@NonNull Result2<Entity> result);

    private void reportError(HttpTraceObject httpTraceObject) {

    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object o, Throwable throwable) {
        super.onPostExecute(httpResponseObject, o, throwable);
        // The library's extra object is assumed to be an HttpTraceObject. Only Exceptions are
        // recorded on it; other Throwables such as Errors are not.
        HttpTraceObject httpTraceObject = (HttpTraceObject) o;
        if (throwable instanceof Exception) {
            httpTraceObject.setException((Exception) throwable);
        }
        // Any exception, or any status other than exactly 200, counts as a failure; a 201 or 304
        // with no exception is still reported.
        if (httpTraceObject.getException() != null || httpTraceObject.getHttpStatus() != 200) {
            reportError(httpTraceObject);
        }

    }

    @Override
    public void previewCache(Entity entity) {

    }

    @Override
    public void failed(@Nullable Entity entity, int httpStatus, int errCode, @Nullable String errMsg, @Nullable Throwable throwable) {
        // The throwable is not carried over; only the entity, HTTP status, error code and message
        // reach the result.
        dispatchResult(new ErrorResult<Entity>(entity, httpStatus, errCode, errMsg));
    }

    @Override
    public final void success(Entity entity) {
        dispatchResult(new Result2<Entity>(entity, true));

    }

    @Nullable
    public final ReferenceObj getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public void destroy() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public final void dispatchResult(@NonNull Result2<Entity> result) {
        // The finally block clears the target even if onResult throws. A second dispatch on the
        // same callback would then find getView null.
        try {
            onResult(result);
        } finally {
            destroy();
        }
    }

    public static class Result2<Entity> {
        @Nullable
        public Entity data;
        public boolean success;

        public Result2(@Nullable Entity data, boolean success) {
            this.data = data;
            this.success = success;
        }

        public void release() {
            // Clears data, destroying a Destroyable entity first. A second call finds data null
            // and does nothing.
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
            return (success ? "[Success]" : "[Failure]") + " <<<=>>> Entity(" + data + ')';
        }
    }

    public static final class ErrorResult<Entity> extends Result2<Entity> {

        public int httpStatus;
        public int errorCode;
        @Nullable
        public String message;

        /**
         * Same as the full constructor with a null entity.
         */
        public ErrorResult(int httpStatus, int errorCode, String message) {
            this(null, httpStatus, errorCode, message);
        }

        public ErrorResult(@Nullable Entity entity, int httpStatus, int errorCode, String message) {
            super(entity, false);
            this.httpStatus = httpStatus;
            this.errorCode = errorCode;
            this.message = message;
        }

        @Override
        public void release() {
            // The message is cleared before the entity is released by super.
            message = null;
            super.release();
        }

        public final int getErrorCode() {
            return errorCode;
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
            return "HttpStatus(" + httpStatus + ")   Code(" + errorCode + ")   Message(" + message + ")   " + super.toString();
        }
    }

    public static class ResultHolder<Entity> {
        @Nullable
        public Result2<Entity> result;

        public ResultHolder(@Nullable Result2<Entity> result) {
            this.result = result;
        }

        public void clear() {
            // Releases and drops the held result; a repeated call finds it null and returns.
            if (result != null) {
                result.release();
                result = null;
            }
        }

        @Nullable
        public final Result2<Entity> getResult() {
            return result;
        }
    }
}
