/*
 * Shows a replay control; clicking its text view posts two beacon events on the BeaconEvent bus.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.mgfp.beacon.BeaconBus;
import com.cyvenor.mgfp.beacon.BeaconFactory;

import playstate.BeaconEvent;

/**
 * 重播view，点击后请求重播
 */
public class ReplayView extends MgFrameLayout {

    public ReplayView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(PlayResources.LayoutRes2.layout_player_replay_view, this, true);
        // Only the tvReplayView child handles clicks; taps elsewhere in this view do nothing here.
        findViewById(PlayResources.IdRes.tvReplayView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two separate events are posted in this order: first the retry-count reset, then
                // the replay request. Each is created through BeaconFactory and cast to
                // BeaconEvent.
                BeaconBus.of(BeaconEvent.class)
                        .post((BeaconEvent) BeaconFactory.create(BeaconEvent.class, "VOD_RESET_RETRY_COUNT"));
                BeaconBus.of(BeaconEvent.class)
                        .post((BeaconEvent) BeaconFactory.create(BeaconEvent.class, "ACTION_VOD_REQUEST_REPLAY"));
            }
        });
    }
}
