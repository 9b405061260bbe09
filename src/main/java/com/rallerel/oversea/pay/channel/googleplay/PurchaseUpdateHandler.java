/*
 * Receives purchase results from the billing client and turns them into pay results or backend
 * notifies. An OK result shows the loading dialog and sends every purchase to the backend, while a
 * cancel or error is reported at once with its own state code. It reaches the manager only through
 * its package-level static bridges, so it touches no private field directly.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.rallerel.oversea.pay.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.device.Logger;

import java.util.List;

class PurchaseUpdateHandler implements PurchasesUpdatedListener {
    /**
     * Read by PurchaseResultCallback to report results back to the same manager.
     */
    final GooglePayManager manager;

    public PurchaseUpdateHandler(GooglePayManager manager) {
        this.manager = manager;
    }

    @WithTryCatchRuntime
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Logger.log(GooglePayManager.TAG, String.format("支付结果返回 onPurchasesUpdated: %s %s", responseCode, debugMessage));
        switch (responseCode) {
            //正常流程
            case BillingClient.BillingResponseCode.OK:
                // An OK code with no purchase list is still treated as a failure, state -400.
                if (list == null) {
                    Logger.log(GooglePayManager.TAG, "支付结果 失败 onPurchasesUpdated: null purchase list");
                    GooglePayManager.notifyPayResult(manager, -400, "null purchase list");
                } else {
                    Logger.log(GooglePayManager.TAG, "支付结果 成功 onPurchasesUpdated: purchase list size = " + list.size());
                    //处理凭据
                    if (GooglePayManager.getHandler(manager) != null) {
                        GooglePayManager.getHandler(manager).post(() -> runRefresh());
                    }
                    // With two purchases in one update, two backend notifies run and the pay
                    // listener can get two results.
                    for (Purchase purchase : list) {
                        GooglePayManager.notifyPurchase(manager, purchase, new PurchaseResultCallback(this));
                    }
                }
                break;
            //取消支付
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Logger.log(GooglePayManager.TAG, "支付结果返回 onPurchasesUpdated - 用户取消");
                // A cancel is reported as state 500 with a text from the held context's resources,
                // which requires that context to still be present.
                GooglePayManager.notifyPayResult(manager, 500, GooglePayManager.getContextRef(manager).get().getString(R.string.pay_cancel));
                break;
            //出错处理
            default:
                // Any other code is reported as -400 with a message such as "code = 3; msg = "
                // followed by the debug message.
                GooglePayManager.notifyPayResult(manager, -400, "code = " + responseCode + "; msg = " + debugMessage);
                Logger.log(GooglePayManager.TAG, "支付结果返回 onPurchasesUpdated - 返回码错误 " + responseCode);
                break;
        }
    }

    private void runRefresh() {
        GooglePayManager.showLoadingFor(manager);
    }
}
