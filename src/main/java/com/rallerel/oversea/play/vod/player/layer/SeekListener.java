/*
 * Forwards the player's seek-complete callback to PlayerLayer.onVideoSeekComplete, and no seek
 * position or state is kept here.
 */
package com.rallerel.oversea.play.vod.player.layer;

import player3.MgtvPlayer;

public class SeekListener implements MgtvPlayer.SeekCompleteListener {

    public final PlayerLayer playerLayer;

    public SeekListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public void onSeekComplete() {
        playerLayer.onVideoSeekComplete();
    }
}
