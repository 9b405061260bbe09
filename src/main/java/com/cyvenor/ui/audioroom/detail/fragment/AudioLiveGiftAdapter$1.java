/*
 * Handles a tap on any gift cell of the owning adapter. The gift stored as the view's tag becomes
 * the adapter's selection, the host is told along with the price type, and the list is redrawn. An
 * AudioRoomEvent with code 32 carrying the filter type is then posted.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.view.View;

import com.rallerel.imgo.mgevent.bus.EventBus;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

class AudioLiveGiftAdapter$1 implements View.OnClickListener {
    final AudioLiveGiftAdapter adapter;
    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        this.adapter.selectedGift = (LiveGiftEntity) v.getTag();
        if (this.adapter.selectListener != null) {
            this.adapter.selectListener.onGiftSelected(this.adapter.priceType, this.adapter.selectedGift);
        }
        this.adapter.notifyDataSetChanged();
        AudioRoomEvent event = new AudioRoomEvent(32);
        event.data = this.adapter.filterType;
        EventBus.post(event);
    }
    AudioLiveGiftAdapter$1(AudioLiveGiftAdapter adapter) {
        this.adapter = adapter;
    }
}
