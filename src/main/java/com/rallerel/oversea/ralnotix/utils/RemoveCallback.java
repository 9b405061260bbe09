/*
 * Adapts the remove-collect reply to CollectUtil.Callback, calling onRemoveFailed on failure and
 * removeSuccess on success, each after the base class's handling.
 */
package com.rallerel.oversea.ralnotix.utils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.JsonVoidCallBack;
import com.cyvenor.json.JsonVoid;

public class RemoveCallback extends JsonVoidCallBack {
    /**
     * Must be non-null, since both outcomes call it without a check.
     */
    private final CollectUtil.Callback callback;

    public RemoveCallback(CollectUtil.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void failed(@Nullable JsonVoid object, int code, int subCode, @Nullable String message, @Nullable Throwable t) {
        super.failed(object, code, subCode, message, t);
        callback.onRemoveFailed();
    }

    @Override
    public void success(JsonVoid object) {
        super.success(object);
        callback.removeSuccess();
    }
}
