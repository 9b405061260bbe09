package com.cyvenor.push.domain.api;

import android.content.Context;

/**
 * 回调处理类
 */
public abstract class PushCallback<P> {

    /**
     * 成功回调
     *
     * @param data
     */
    public abstract void onSuccess(P data);

    /**
     * 开始回调
     *
     * @param data
     */
    public void onStart(P data, Context mContext) {
    }

    /**
     * 失败回调
     *
     * @param data
     */
    public abstract void onError(P data);
}
