/*
 * Forwards every broadcast it receives to a listener callback without reading the intent, so which
 * broadcasts arrive depends only on the filter used at registration. The listener is fixed at
 * construction, and a null listener makes onReceive do nothing.
 */
package com.cyvenor.iab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {
    // 收到Play Store发出的此广播通知，该通知表示原商品已更新(可包含购买更新或商品信息更新)
    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    /**
     * 广播消息监听器
     */
    public interface Listener {
        /**
         * 当com.android.vending.billing.PURCHASES_UPDATED广播被调用时触发
         */
        void onPurchasesUpdated();
    }

    private final Listener listener;

    public IabBroadcastReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onPurchasesUpdated();
        }
    }
}
