/*
 * Passes each network availability change straight to PlayerLayer.netWorkChangeForVideo, so the
 * layer alone decides how playback reacts.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.net.NetStateCallback;

public class NetworkChangeListener implements NetStateCallback {

    public final PlayerLayer layer;

    public NetworkChangeListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onNetworkChanged(boolean isNetworkAvailable) {
        layer.netWorkChangeForVideo(isNetworkAvailable);
    }
}
