/*
 * Shows each buffering message from the player in the captured TextView, replacing its previous
 * text, and does nothing when the view is null.
 */
package com.cyvenor.ui.liveroom.player.ad;

import android.widget.TextView;

import com.rallerel.player.widget.ImgoPlayer;

class LiveAdLayer$3 implements ImgoPlayer.OnBufferingListener {
    final LiveAdLayer layer;
    final TextView val$textView;

    LiveAdLayer$3(LiveAdLayer var1, TextView var2) {
        this.layer = var1;
        this.val$textView = var2;
    }

    @Override
    public void onBuffering(String var1) {
        if(this.val$textView != null) {
            this.val$textView.setText(var1);
        }

    }
}
