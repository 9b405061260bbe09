/*
 * Relays a no-body remove reply to the listener once the base class has handled it, with success
 * reported through removeSuccess.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.subscribe;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.JsonVoidCallBack;
import com.cyvenor.json.JsonVoid;

import app.route2.CollectCallback;

/**
 * 取消收藏回调
 *
 */
public class RemoveCallback extends JsonVoidCallBack {

    private final CollectCallback callback;

    public RemoveCallback(CollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void failed(@Nullable JsonVoid jsonVoid, int errCode, int errSubCode, @Nullable String errMsg, @Nullable Throwable ex) {
        // The base failure handling runs before the listener is called.
        super.failed(jsonVoid, errCode, errSubCode, errMsg, ex);
        callback.onCollectStart();
    }

    @Override
    public void success(JsonVoid jsonVoid) {
        // The base success handling runs first, then the listener hears of the removal.
        super.success(jsonVoid);
        callback.removeSuccess();
    }
}
