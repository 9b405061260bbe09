/*
 * Passes each network change code from NetworkObserver to the ad layer's netWorkChangeForAd
 * unchanged.
 */
package com.cyvenor.ui.liveroom.player.ad;

import com.rallerel.imgo.net.NetworkObserver;

class LiveAdLayer$4 implements NetworkObserver.OnNetworkChangeListener {
    final LiveAdLayer layer;

    LiveAdLayer$4(LiveAdLayer var1) {
        this.layer = var1;
    }

    @Override
    public void onChange(int var1) {
        this.layer.netWorkChangeForAd(var1);
    }
}
