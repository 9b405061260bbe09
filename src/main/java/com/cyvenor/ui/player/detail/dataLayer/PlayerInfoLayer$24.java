/*
 * Runnable that loads the ad into the given layout, sets enabled to false so the scroll listener
 * skips forwarding on the next onScrolled, and tells infoData's callback about the info scroll.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.widget.RelativeLayout;

class PlayerInfoLayer$24 implements Runnable {
    final PlayerInfoLayer layer;
    final RelativeLayout layout;
    
	 PlayerInfoLayer$24( final PlayerInfoLayer layer, final RelativeLayout layout) {
        this.layer = layer;
        this.layout = layout;
    }
    
    @Override
    public void run() {
        if (layer.infoData != null) {
            layer.infoData.adRequest.load(layout);
        }
        layer.enabled = false;
        if (layer.infoData != null && layer.infoData.callback != null) {
            layer.infoData.callback.infoScroll();
        }
    }
}
