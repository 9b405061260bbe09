package com.rallerel.oversea.ralnotix.feed.danmaku;

import androidx.annotation.Nullable;

import com.cyvenor.task.http.HttpCallBack;

/**
 * A request callback in the form the barrage sources take it: the result with whether it came
 * from the cache, or the error's HTTP status, server code and message.
 */
public abstract class OverseaHttpCallBack<T> extends HttpCallBack<T> {

    public abstract void success(T result, boolean fromCache);

    public abstract void error(int errorCode, int mgErrCode, String message);

    @Override
    public void success(T result) {
        success(result, false);
    }

    @Override
    public void previewCache(@Nullable T result) {
        success(result, true);
    }

    @Override
    public void failed(@Nullable T result, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
        error(httpStatus, code, message);
    }
}
