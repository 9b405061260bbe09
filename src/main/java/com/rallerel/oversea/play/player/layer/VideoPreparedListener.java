/*
 * Forwards the player's prepared callback to PlayerLayer.onVideoPrepared; it keeps no state of its
 * own.
 */
package com.rallerel.oversea.play.player.layer;

import playercallback.PlayerCallbacks;

public class VideoPreparedListener implements PlayerCallbacks.OnPreparedListener {
    public final PlayerLayer layer;

    public VideoPreparedListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onPrepared() {
        layer.onVideoPrepared();
    }
}
