/*
 * Handles a tap on a gift item: stores the tapped view's tag as the adapter's selected gift,
 * reports it to the selection listener, redraws the list, then broadcasts a refresh message
 * describing this adapter.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.View;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconMessage;

import messages.ActivityMessage;

class ErlangLiveGiftAdapter$2 implements View.OnClickListener {

    public final ErlangLiveGiftAdapter adapter;

    public ErlangLiveGiftAdapter$2(ErlangLiveGiftAdapter adapter) {
        this.adapter = adapter;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        adapter.selectedGift = (ErlangMgNightLiveGiftEntity.GiftListBean) v.getTag();
        if (null != adapter.selectionListener) {
            adapter.selectionListener.onItemSelected(true, adapter.useNewLayout, adapter.coinType,
                    adapter.selectedGift);
        }
        adapter.notifyDataSetChanged();
        // The message carries this adapter's tab index, coin type and layout flag so observers can
        // tell which adapter made the selection.
        ActivityMessage msg = (ActivityMessage) BeaconMessage.obtain(ActivityMessage.class, "MSG_REFRESH_GIFT");
        msg.obj = adapter.tabIndex;
        msg.arg1 = adapter.coinType;
        msg.flag = adapter.useNewLayout;
        if (null != adapter.messenger) {
            adapter.messenger.post(msg);
        }
    }
}
