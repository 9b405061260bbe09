/*
 * Adapts the add-collect reply to CollectUtil.Callback, calling collectFail on failure and
 * collectSuccess on success, each after the base class's handling.
 */
package com.rallerel.oversea.ralnotix.utils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.JsonVoidCallBack;
import com.cyvenor.json.JsonVoid;

public class AddCallback extends JsonVoidCallBack {
    /**
     * Must be non-null, since both outcomes call it without a check.
     */
    private final CollectUtil.Callback callback;

    public AddCallback(CollectUtil.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void failed(@Nullable JsonVoid object, int code, int subCode, @Nullable String message, @Nullable Throwable t) {
        super.failed(object, code, subCode, message, t);
        callback.collectFail();
    }

    @Override
    public void success(JsonVoid object) {
        super.success(object);
        callback.collectSuccess();
    }
}
