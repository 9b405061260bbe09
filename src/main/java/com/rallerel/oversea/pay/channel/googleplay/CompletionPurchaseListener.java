/*
 * Passes a successful backend notify on to a HandlePurchaseListener as a single completion signal;
 * when several purchases are notified, each success fires it again.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import com.android.billingclient.api.Purchase;

public class CompletionPurchaseListener implements GooglePayManager.NotifyGoogleListener {
    private final GooglePayManager.HandlePurchaseListener listener;
    private final GooglePayManager manager;

    public CompletionPurchaseListener(GooglePayManager manager, GooglePayManager.HandlePurchaseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSucceed(Purchase purchase) {
        // A null listener is allowed, so a success then has no effect.
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onFailed(String json) {

    }
}
