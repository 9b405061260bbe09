/*
 * Routes the player's completion callback: a fixed list of what codes goes to onVideoError, any
 * other code is a normal completion, and a video_completion beacon is sent in both cases.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import player3.MgtvPlayer;
import app.vod.VodMessage;

public class CompletionListener implements MgtvPlayer.CompletionListener {

    public final PlayerLayer playerLayer;

    public CompletionListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public void onCompletion(int what, int extra) {
        // Any nonzero what marks the completion as erroneous, even codes outside the error list.
        playerLayer.mIsErrorCompletion = what != 0;
        if (what == 30011
                || what == 30020
                || what == 30030
                || what == 30031
                || what == 30032) {
            playerLayer.onVideoError(what, extra);
        } else {
            playerLayer.onVideoCompletion();
        }
        playerLayer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "video_completion").build());
    }
}
