package com.cyvenor.task;

import androidx.annotation.Nullable;

import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpTraceObject;

/**
 * A callback that only wants the outcome as text: flag 1 with the answer's data on success, 0
 * with the failure message otherwise, and the URL the request finally went to.
 */
public abstract class HttpTaskCallBack extends HttpCallBack<String> {

    public abstract void callback(int flag, String url, String content);

    @Override
    public void success(@Nullable String result) {
        callback(1, finalUrl(), result);
    }

    @Override
    public void previewCache(@Nullable String result) {
    }

    @Override
    public boolean acceptNullResult() {
        return true;
    }

    @Override
    public void failed(@Nullable String result, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
        callback(0, finalUrl(), message);
    }

    private String finalUrl() {
        HttpTraceObject trace = getTraceObject();
        return trace == null ? null : trace.getFinalUrl();
    }
}
