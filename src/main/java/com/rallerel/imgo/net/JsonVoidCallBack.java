/*
 * Callback for requests whose response body is not needed: it accepts a null result, and success,
 * cached preview and failure all do nothing unless a subclass overrides them.
 */
package com.rallerel.imgo.net;

import androidx.annotation.Nullable;

import com.cyvenor.json.JsonVoid;

/**
 * 此方便回调用于处理对返回值无要求的接口.
 *
 */
public class JsonVoidCallBack extends ImgoHttpCallBack<JsonVoid> {

    @Override
    public boolean acceptNullResult() {
        return true;
    }

    @Override
    public void failed(int httpStatus, int errCode, @Nullable String errMsg, @Nullable Throwable exception) {

    }

    @Override
    public void previewCache(JsonVoid jsonVoid) {

    }

    @Override
    public void success(JsonVoid jsonVoid) {

    }

}
