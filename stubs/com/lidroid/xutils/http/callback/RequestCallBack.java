/*
 * Stand-in for com.lidroid.xutils.http.callback.RequestCallBack (xUtils 2, wyouflf; no registry serves it).
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** Told, on the main thread, how a request goes: started, progress, then success or failure. */
public abstract class RequestCallBack<T> {

    private Object userTag;

    /** Whatever the caller attached, e.g. the view that shows the progress. */
    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    public void onCancelled() {
    }
}
