/*
 * Passes a no-body network reply on to a collect listener: after the base class handles the reply,
 * failure calls collectFail and success calls collectSuccess.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.subscribe;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.JsonVoidCallBack;
import com.cyvenor.json.JsonVoid;

import app.route2.CollectCallback;

/**
 * 添加收藏回调
 *
 */
public class AddCallback extends JsonVoidCallBack {

    private final CollectCallback callback;

    public AddCallback(CollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void failed(@Nullable JsonVoid jsonVoid, int errCode, int errSubCode, @Nullable String errMsg, @Nullable Throwable ex) {
        // The base handling runs first, so the listener is told only after it returns.
        super.failed(jsonVoid, errCode, errSubCode, errMsg, ex);
        callback.collectFail();
    }

    @Override
    public void success(JsonVoid jsonVoid) {
        super.success(jsonVoid);
        callback.collectSuccess();
    }
}
