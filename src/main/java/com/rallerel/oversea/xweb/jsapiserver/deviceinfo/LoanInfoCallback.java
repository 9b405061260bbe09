/*
 * Adapts the loan result callback to a web bridge callback by forwarding each result string,
 * unchanged, to the stored ICallback.
 */
package com.rallerel.oversea.xweb.jsapiserver.deviceinfo;

import androidx.annotation.Nullable;

import app.core.web.bridge.callback.ICallback;
import app.xweb.LoanCallback;

public class LoanInfoCallback implements LoanCallback.ResultCallback {
    public final DeviceModule module;
    public final ICallback callback;

    public LoanInfoCallback(DeviceModule module, ICallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onResult(@Nullable String params) {
        // No parsing or null check happens here, so a null params reaches onRawResult as null.
        callback.onRawResult(params);
    }
}
