package com.cyvenor.task.http;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import app.http.trace.TaskListener;
import json.JsonUtils;

/**
 * The callback of one HTTP request made through HttpClient. The "data" of the server's answer is
 * turned into T, the type argument the subclass binds (a String when it binds none), and handed
 * to {@link #success} on the main thread. A cached answer, when the client reads the cache, is
 * handed to {@link #previewCache} first.
 *
 * <p>An answer succeeds when its code is 200, or 0 with HTTP status 200. Anything else, and any
 * failure to send, read or convert, goes to {@link #failed(Object, int, int, String, Throwable)}
 * with the HTTP status (negative for network errors, see OkHttpTask), the server code and message.
 */
public abstract class HttpCallBack<T> implements TaskListener<HttpResponseObject> {

    @Nullable
    private HttpTraceObject traceObject;

    public abstract void success(T result);

    /**
     * The cached answer, when the client reads the cache; nothing by default.
     */
    public void previewCache(@Nullable T result) {
    }

    /**
     * A failed request; passes status, code, message and cause on to the four-argument form.
     *
     * @param result the answer's data as T when it could be read, else null
     */
    public void failed(@Nullable T result, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
        failed(httpStatus, code, message, throwable);
    }

    public void failed(int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
    }

    /**
     * Whether an answer without data still counts as a success (with a null result).
     */
    public boolean acceptNullResult() {
        return false;
    }

    /**
     * The trace of the last request this callback received, null before the first. Callers read
     * it from the result callbacks, where it is set, so it carries no nullness annotation.
     */
    public HttpTraceObject getTraceObject() {
        return traceObject;
    }

    /**
     * Turns the answer's data into T. JsonNull and null give null.
     *
     * @throws Exception when the data does not fit T
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public T getResultData(@Nullable JsonElement data) throws Exception {
        if (data == null || data instanceof JsonNull) {
            return null;
        }
        Type type = resolveResultType(getClass());
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        if (type instanceof Class && ((Class<?>) type).isInstance(data)) {
            return (T) data;
        }
        T result = JsonUtils.fromJsonElement(data, type);
        if (result == null) {
            throw new HttpFormatException("data does not fit " + type);
        }
        return result;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void beforeInBackground() {
    }

    @Override
    public void doInBackground(HttpResponseObject result, Object extra, Throwable error) {
    }

    @Override
    public void onPostExecute(@Nullable HttpResponseObject response, Object extra, @Nullable Throwable error) {
        HttpTraceObject trace = extra instanceof HttpTraceObject ? (HttpTraceObject) extra : null;
        traceObject = trace;
        int httpStatus = trace == null ? -1 : trace.getHttpStatus();
        if (error == null && response != null) {
            int code = response.getCode();
            if (code == 200 || (httpStatus == 200 && code == 0)) {
                T result;
                try {
                    result = getResultData(response.data);
                } catch (Exception e) {
                    HttpFormatException formatError = new HttpFormatException("bad data: " + e);
                    if (trace != null) {
                        trace.setException(formatError);
                    }
                    failed(null, httpStatus, code, response.getMsg(), formatError);
                    return;
                }
                if (result == null && !acceptNullResult()) {
                    HttpFormatException formatError = new HttpFormatException("no data");
                    if (trace != null) {
                        trace.setException(formatError);
                    }
                    failed(null, httpStatus, code, response.getMsg(), formatError);
                    return;
                }
                success(result);
            } else {
                T result = null;
                try {
                    result = getResultData(response.data);
                } catch (Exception ignore) {
                    // the failure is reported without the data
                }
                failed(result, httpStatus, code, response.getMsg(), null);
            }
        } else {
            Throwable cause = error != null ? error : trace == null ? null : trace.getException();
            failed(null, httpStatus, response == null ? 0 : response.getCode(),
                    cause == null ? "http status " + httpStatus : cause.getMessage(), cause);
        }
    }

    /**
     * A cancelled request ends without success or failure.
     */
    @Override
    public void onCancelled(@Nullable HttpResponseObject response, Object extra, @Nullable Throwable error) {
        if (extra instanceof HttpTraceObject) {
            traceObject = (HttpTraceObject) extra;
        }
    }

    @Override
    public boolean isInterruptedFollowingTask() {
        return false;
    }

    /**
     * T as bound by the nearest generic superclass; String when no class binds it.
     */
    private static Type resolveResultType(Class<?> cls) {
        Type superType = cls.getGenericSuperclass();
        while (superType instanceof Class<?>) {
            if (superType == Object.class) {
                return String.class;
            }
            superType = ((Class<?>) superType).getGenericSuperclass();
        }
        if (!(superType instanceof ParameterizedType)) {
            return String.class;
        }
        Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
        if (argument instanceof TypeVariable || argument == Object.class) {
            return String.class;
        }
        return $Gson$Types.canonicalize(argument);
    }
}
