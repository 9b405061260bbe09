/*
 * Relays network connectivity changes to PlayerLayer.netWorkChangeForVideo, passing the connected
 * flag through unchanged.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.net.NetChangeListener;

public class NetworkListener implements NetChangeListener {

    public final PlayerLayer playerLayer;

    public NetworkListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {
        playerLayer.netWorkChangeForVideo(isConnected);
    }
}
