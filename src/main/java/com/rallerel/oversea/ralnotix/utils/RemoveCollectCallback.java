/*
 * Turns the JsonVoidCallBack reply to the logged-in removal request from doUnCollect into a
 * boolean. After the base class runs, success gives true and failure gives false.
 */
package com.rallerel.oversea.ralnotix.utils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.JsonVoidCallBack;
import com.cyvenor.json.JsonVoid;

public class RemoveCollectCallback extends JsonVoidCallBack {
    public final BooleanCallback callback;

    /**
     * Both overrides call callback without a null check, so it must be non-null.
     */
    public RemoveCollectCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void failed(@Nullable JsonVoid jsonVoid, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
        super.failed(jsonVoid, i, i1, s, throwable);
        callback.onResult(false);
    }

    @Override
    public void success(JsonVoid jsonVoid) {
        super.success(jsonVoid);
        callback.onResult(true);
    }
}
