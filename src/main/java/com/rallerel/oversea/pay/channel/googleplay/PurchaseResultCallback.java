/*
 * Reports the backend notify of a new purchase as a pay result: success becomes state 200 with an
 * empty message, failure becomes -400 with the response or error text.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import com.android.billingclient.api.Purchase;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * Each purchase in one update gets its own instance, so every purchase reports its own result.
 */
class PurchaseResultCallback implements GooglePayManager.NotifyGoogleListener {
    private final PurchaseUpdateHandler listener;

    public PurchaseResultCallback(PurchaseUpdateHandler listener) {
        this.listener = listener;
    }

    @WithTryCatchRuntime
    @Override
    public void onSucceed(Purchase purchase) {
        // 上报给H5成功
        GooglePayManager.notifyPayResult(listener.manager, 200, "");
    }

    @WithTryCatchRuntime
    @Override
    public void onFailed(String json) {
        //上报给H5失败
        GooglePayManager.notifyPayResult(listener.manager, -400, json);
    }
}
