/*
 * Buffering listener that writes each progress string from the player into the TextView given at
 * construction. It does nothing when that TextView is null.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import android.widget.TextView;

import com.rallerel.player.widget.ImgoPlayer;

class LivePlayView$4 implements ImgoPlayer.BufferingListener {
    final /* synthetic */ TextView val$percent;
    final /* synthetic */ LivePlayView this$0;

    LivePlayView$4(LivePlayView this$0, TextView textView) {
        this.this$0 = this$0;
        this.val$percent = textView;
    }

    @Override
    public void onBuffering(String percent) {
        if (val$percent != null) {
            val$percent.setText(percent);
        }
    }
}
