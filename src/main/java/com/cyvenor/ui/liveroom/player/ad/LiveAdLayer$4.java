package com.cyvenor.ui.liveroom.player.ad;

import com.rallerel.imgo.net.NetworkStatus;

class LiveAdLayer$4 implements NetworkStatus.OnChangeListener {
    final LiveAdLayer layer;

    LiveAdLayer$4(LiveAdLayer var1) {
        this.layer = var1;
    }

    @Override
    public void onChange(int var1) {
        // Passes the new network status straight to the ad layer.
        this.layer.netWorkChangeForAd(var1);
    }
}
