/*
 * Forwards the player's seek-complete callback to PlayerLayer.onVideoSeekComplete; it keeps no
 * state of its own.
 */
package com.rallerel.oversea.play.player.layer;

import playercallback.PlayerCallbacks;

public class VideoSeekListener implements PlayerCallbacks.OnSeekCompleteListener {
    public final PlayerLayer layer;

    public VideoSeekListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onSeekComplete() {
        layer.onVideoSeekComplete();
    }
}
