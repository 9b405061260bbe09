/*
 * Turns HttpCallBack's separate success and failure hooks into one handleResult call with a
 * Result2, or with its Failure subclass, which adds HTTP status, error code and message. The
 * target object is held only through a weak reference, read with getReferent, so a pending request
 * does not keep it alive. destroy clears that reference as soon as handleResult returns or throws,
 * so getReferent returns null after the first result. After each request, onPostExecute reports
 * the trace through a ReportProvider found by ARouter when there was an exception or the status
 * was not 200.
 */
package com.rallerel.imgo.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

import com.rallerel.imgo.common.Destroyable;
import app.report2.ReportProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ReferencedCallBack<Entity, ReferenceObj> extends HttpCallBack<Entity> implements Destroyable {


    /**
     * Null once destroy has run; a null constructor argument still gives a non-null reference
     * whose get returns null.
     */
    @Nullable
    public Reference<ReferenceObj> reference;

    public ReferencedCallBack(@Nullable ReferenceObj r) {
        reference = new WeakReference<>(r);
    }

    /**
     * Final so that destroy always follows handleResult, even when it throws.
     */
    public final void onResult(@NonNull Result2<Entity> result2) {
        try {
            handleResult(result2);
        } finally {
            destroy();
        }
    }

    @Override
    public void failed(@Nullable Entity preview, int httpStatus, int errCode, @Nullable String errMsg, @Nullable Throwable e) {
        // The preview entity, possibly null, becomes the failure's entity beside the status, code
        // and message.
        onResult(new Failure<>(preview, httpStatus, errCode, errMsg));
    }

    @Override
    public void previewCache(Entity preview) {

    }

    @Override
    public final void success(Entity entity) {
        // Wraps the entity with success set to true; a null entity is passed on as null.
        onResult(new Result2<>(entity, true));
    }

    public abstract void handleResult(@NonNull Result2<Entity> result2);

    @Override
    public void destroy() {
        if (reference != null) {
            reference.clear();
            reference = null;
        }
    }

    @Nullable
    public final ReferenceObj getReferent() {
        return reference != null ? reference.get() : null;
    }

    public static class Result2<Entity> {
        @Nullable
        public Entity entity;
        public boolean success;

        public Result2(@Nullable Entity entity, boolean success) {
            this.entity = entity;
            this.success = success;
        }

        public final boolean isSuccess() {
            return success;
        }

        @Nullable
        public final Entity getEntity() {
            return entity;
        }

        @Override
        public String toString() {
            return (success ? "[Success] " : "[Failure] ") + "<<<=>>> Entity(" + entity + ")";
        }


        /**
         * Destroys the entity if it is Destroyable, then drops it; a second call does nothing
         * because entity is already null.
         */
        public void release() {
            if (entity != null) {
                if (entity instanceof Destroyable) {
                    ((Destroyable) entity).destroy();
                }
                entity = null;
            }
        }
    }

    /**
     * Looks up the report provider by route on each call; any Exception from the lookup or from
     * logging is swallowed, so reporting does not reach the callback's caller.
     */
    public final void reportTrace(HttpTraceObject httpTraceObject) {
        if (httpTraceObject != null) {
            try {
                ReportProvider reportProvider = (ReportProvider) ARouter.getInstance()
                        .build("/report/provider").navigation();
                if (reportProvider != null) {
                    reportProvider.logException(
                            httpTraceObject.getException(),
                            httpTraceObject.getHttpStatus(),
                            httpTraceObject.getResponse(),
                            httpTraceObject.getFinalUrl());
                }
            } catch (Exception ignore) {

            }
        }
    }


    @Override
    public void onPostExecute(HttpResponseObject httpResponse, Object object, Throwable exception) {
        super.onPostExecute(httpResponse, object, exception);
        // The extra object from HttpCallBack is cast to HttpTraceObject without a check; a
        // Throwable that is not an Exception is not recorded on the trace.
        HttpTraceObject httpTraceObject = (HttpTraceObject) object;
        if (exception instanceof Exception) {
            httpTraceObject.setException((Exception) exception);
        }
        // E.g. status 404 with no exception is reported, and status 200 with an exception is
        // reported too; only status 200 with no exception is skipped.
        if (httpTraceObject.getException() != null || httpTraceObject.getHttpStatus() != 200) {
            reportTrace(httpTraceObject);
        }
    }

    /**
     * Always has success set to false; the constructor with only status, code and message leaves
     * the entity null.
     */
    public static final class Failure<Entity> extends Result2<Entity> {

        public int httpStatus;
        public int code;
        @Nullable
        public String message;

        public Failure(int httpStatus, int code, String message) {
            this(null, httpStatus, code, message);
        }

        public Failure(@Nullable Entity entity, int httpStatus, int code, String message) {
            super(entity, false);
            this.httpStatus = httpStatus;
            this.code = code;
            this.message = message;
        }

        public final int getHttpStatus() {
            return httpStatus;
        }


        public final int getCode() {
            return code;
        }

        @Nullable
        public final String getMessage() {
            return message;
        }


        @Override
        public String toString() {
            return "HttpStatus(" + httpStatus + ")   Code(" + code + ")   Message(" + message + ")   " + super.toString();
        }

        /**
         * Clears the message first, then lets Result2 destroy and drop the entity.
         */
        @Override
        public void release() {
            message = null;
            super.release();
        }
    }

    /**
     * Mutable box for one Result2; release releases the held result and forgets it, so a second
     * call does nothing.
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

        public void release() {
            if (result != null) {
                result.release();
                result = null;
            }
        }
    }
}
