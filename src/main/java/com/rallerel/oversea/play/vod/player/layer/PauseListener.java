/*
 * Forwards the player's pause callback to PlayerLayer.onVideoPause with no extra handling.
 */
package com.rallerel.oversea.play.vod.player.layer;

import player3.MgtvPlayer;

public class PauseListener implements MgtvPlayer.PauseListener {

    public final PlayerLayer playerLayer;

    public PauseListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public void onPause() {
        playerLayer.onVideoPause();
    }
}
