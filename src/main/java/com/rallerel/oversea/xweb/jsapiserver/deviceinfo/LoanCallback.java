/*
 * Adapts the loan helper's string callback to a JsApiCallback by passing the result, which may be
 * null, straight to rejectRaw without parsing it.
 */
package com.rallerel.oversea.xweb.jsapiserver.deviceinfo;

import androidx.annotation.Nullable;

import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.utils.UrlCallbackExecutor;

class LoanCallback implements UrlCallbackExecutor.StringCallback {
    private final JsApiCallback callback;
    private final DeviceModule module;

    LoanCallback(DeviceModule module, JsApiCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onResult(@Nullable String result) {
        callback.rejectRaw(result);
    }
}
