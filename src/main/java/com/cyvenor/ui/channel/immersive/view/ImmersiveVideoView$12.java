/*
 * Buffering listener that writes the network speed text reported by the player into the TextView
 * given at construction.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.widget.TextView;

import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ImmersiveVideoView$12 implements ImgoPlayer.OnBufferingListener {

    final ImmersiveVideoView view;
    final TextView speedView;

    ImmersiveVideoView$12(ImmersiveVideoView view,TextView view1) {
        this.view = view;
        this.speedView = view1;
    }

    @Override @WithTryCatchRuntime
    public void onBuffering(String netSpeed) {
        // The speed view may be null; buffering updates are then dropped instead of throwing.
        if(speedView != null) {
            speedView.setText(netSpeed);
        }
    }
}
