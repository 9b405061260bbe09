/*
 * Clears an adapter's gift selection when another adapter reports a click. This happens only if
 * the sender's mode differs while its price type and orientation match. The sender's Integer mode,
 * price type and orientation travel in mObjectValue, mIntValue and mBooleanValue.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.text.TextUtils;

import com.cyvenor.mgfp.beacon.BeaconListener2;

import app.beacon.SharedMessage;

public class GiftRefreshObserver implements BeaconListener2<SharedMessage> {
    private final ErlangLiveGiftAdapter adapter;

    public GiftRefreshObserver(ErlangLiveGiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(SharedMessage msg) {
        if (TextUtils.equals(msg.mAction, "MSG_REFRESH_GIFT")) {
            // mObjectValue must be a non-null Integer for this action, or the cast or the unboxing
            // throws.
            int fromMode = (Integer) msg.mObjectValue;
            int priceType = msg.mIntValue;
            boolean landscape = msg.mBooleanValue;
            // 非自身的消息，并且是同类
            if (fromMode != adapter.getMode() &&
                    priceType == adapter.getPriceType() &&
                    landscape == adapter.landscape) {
                adapter.selectedEntity = null;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public String observerType() {
        return "gift_adapter";
    }
}
