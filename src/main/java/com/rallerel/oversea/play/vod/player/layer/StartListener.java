/*
 * Forwards the player's start callback to PlayerLayer.onVideoStart and keeps no state of its own.
 */
package com.rallerel.oversea.play.vod.player.layer;

import player3.MgtvPlayer;

public class StartListener implements MgtvPlayer.StartListener {

    public final PlayerLayer playerLayer;

    public StartListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public void onStart() {
        playerLayer.onVideoStart();
    }
}
