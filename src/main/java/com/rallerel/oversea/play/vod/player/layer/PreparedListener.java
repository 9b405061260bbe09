/*
 * Forwards the player's prepare-only callback to PlayerLayer.onVideoPrepared and keeps no state of
 * its own.
 */
package com.rallerel.oversea.play.vod.player.layer;

import player3.MgtvPlayer;

public class PreparedListener implements MgtvPlayer.PrepareOnlyListener {

    public final PlayerLayer playerLayer;

    public PreparedListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public void onPrepared() {
        playerLayer.onVideoPrepared();
    }
}
