/*
 * HttpCallBack base whose success and previewCache do nothing and whose failed only passes its
 * arguments to the parent, so subclasses override just the cases they handle.
 */
package app.me.model;

import androidx.annotation.Nullable;

import com.cyvenor.task.http.HttpCallBack;

public abstract class SimpleHttpCallBack<T> extends HttpCallBack<T> {
    @Override
    public void success(T result) {

    }

    @Override
    public void previewCache(T result) {

    }

    @Override
    public void failed(@Nullable T errObject, int errorOn, int type, @Nullable String message, @Nullable Throwable e) {
        super.failed(errObject, errorOn, type, message, e);
    }
}
