/*
 * Full-size overlay with one replay button that, when tapped, asks the owning player layer's data
 * to replay.
 */
package com.rallerel.player.player.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.player.PlayerLayer;

public class ReplayView extends FrameLayout {

    private PlayerLayer playerLayer;

    public ReplayView(@NonNull Context context, PlayerLayer layer) {
        super(context);
        this.playerLayer = layer;
        initView();
    }

    /**
     * Inflates no layout and keeps no layer, so a view built this way stays empty and has no click
     * handling.
     */
    public ReplayView(@NonNull Context context) {
        super(context);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_replay_view, this, true);
        findViewById(R.id.tvReplayView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when the view was given a null layer.
                if (playerLayer != null) {
                    playerLayer.playerData.replay();
                }
            }
        });
    }

}
