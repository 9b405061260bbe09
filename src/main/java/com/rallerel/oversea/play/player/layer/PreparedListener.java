/*
 * Starts the promotion player as soon as it reports being prepared, so playback needs no separate
 * play call after startPlayerWithProxy.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.MGCommonPlayer;

import app.player.controller.PlayerEvents;

class PreparedListener implements PlayerEvents.OnPreparedListener {

    public final VipRecommendLayer layer;
    public final MGCommonPlayer player;

    PreparedListener(VipRecommendLayer layer, MGCommonPlayer player) {
        this.layer = layer;
        this.player = player;
    }

    @Override
    public void onPrepared() {
        player.play();
    }

}
