/*
 * Forwards the player's start callback to PlayerLayer.onVideoStart; it keeps no state of its own.
 */
package com.rallerel.oversea.play.player.layer;

import playercallback.PlayerCallbacks;

public class VideoStartListener implements PlayerCallbacks.OnStartListener {
    public final PlayerLayer layer;

    public VideoStartListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onStart() {
        layer.onVideoStart();
    }
}
