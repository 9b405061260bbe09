/*
 * Forwards the player's pause callback to PlayerLayer.onVideoPause; it keeps no state of its own.
 */
package com.rallerel.oversea.play.player.layer;

import playercallback.PlayerCallbacks;

public class VideoPauseListener implements PlayerCallbacks.OnPauseListener {
    public final PlayerLayer layer;

    public VideoPauseListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onPause() {
        layer.onVideoPause();
    }
}
