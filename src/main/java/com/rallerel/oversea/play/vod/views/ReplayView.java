/*
 * Inflates a replay layout whose button, when clicked, asks the player to replay by posting
 * messages on the VodMessage beacon channel.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.vod.VodMessage;

import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;

public class ReplayView extends MgFrameLayout {
    public ReplayView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.layout_player_replay_view, this, true);
        View btnReplay = findViewById(ResourceIds.ViewIds.tvReplayView);
        btnReplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry-count reset is posted before the replay request on the same channel;
                // the click changes nothing in this view itself.
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_RESET_RETRY_COUNT").build());
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "ACTION_VOD_REQUEST_REPLAY").build());
            }
        });
    }
}
