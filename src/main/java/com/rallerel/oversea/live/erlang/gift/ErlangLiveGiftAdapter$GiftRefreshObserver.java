/*
 * Clears this adapter's gift selection when a refresh broadcast comes from a different tab sharing
 * its coin type and layout.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.text.TextUtils;

import messages.ActivityMessage;

public class ErlangLiveGiftAdapter$GiftRefreshObserver implements com.cyvenor.mgfp.beacon.BeaconObserver<ActivityMessage> {

    public final ErlangLiveGiftAdapter adapter;

    public ErlangLiveGiftAdapter$GiftRefreshObserver(ErlangLiveGiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(ActivityMessage msg) {
        if (TextUtils.equals(msg.key, "MSG_REFRESH_GIFT")) {
            int srcTabIndex = (int) msg.obj;
            int srcCoinType = msg.arg1;
            boolean srcUseNewLayout = msg.flag;
            // Example: a tap in tab 0 with coin type 1 clears tab 2's selection only if tab 2 also
            // has coin type 1 and the same layout flag.
            if (srcTabIndex != adapter.tabIndex &&
                    srcCoinType == adapter.coinType &&
                    srcUseNewLayout == adapter.useNewLayout) {
                adapter.selectedGift = null;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public String observerType() {
        return "gift_adapter";
    }
}
