/*
 * Relays each network status change unchanged to the layer's netWorkChangeForAd.
 */
package com.cyvenor.ui.ad;

import com.rallerel.imgo.net.NetworkObserver;

/* compiled from: AdLayer */
class AdLayer$15 implements NetworkObserver.OnNetworkChangeListener {
    final /* synthetic */ AdLayer layer;

    AdLayer$15(AdLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onChange(int status) {
        this.layer.netWorkChangeForAd(status);
    }
}
