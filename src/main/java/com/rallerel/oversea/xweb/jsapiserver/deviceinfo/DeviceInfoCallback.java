/*
 * Adapts a LoanCallbacks result to an ApiCallback by passing the result string straight to its
 * raw-result handler.
 */
package com.rallerel.oversea.xweb.jsapiserver.deviceinfo;

import androidx.annotation.Nullable;

import com.rallerel.oversea.xweb.jsapi.ApiCallback;
import com.rallerel.oversea.xweb.utils.LoanCallbacks;

//getDeviceInfoForLoan call;
public class DeviceInfoCallback implements LoanCallbacks.Callback {
    public final DeviceModule module;
    /**
     * Must be non-null by the time onResult runs, since it is dereferenced there.
     */
    public final ApiCallback callback;

    public DeviceInfoCallback(DeviceModule argsModule, ApiCallback argsCallback) {
        this.module = argsModule;
        this.callback = argsCallback;
    }

    @Override
    public void onResult(@Nullable String result) {
        // Forwards the string unchanged, null included, so any parsing or null handling is left to
        // the ApiCallback.
        this.callback.onRawResult(result);
    }
}
