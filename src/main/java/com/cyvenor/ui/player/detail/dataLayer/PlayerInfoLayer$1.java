/*
 * Click handler that cancels any pending hide timer on the layer before hiding the keep-play
 * layout, so a scheduled hide is not left behind.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.view.View;

class PlayerInfoLayer$1 implements View.OnClickListener  {
    final PlayerInfoLayer layer;
   
	 PlayerInfoLayer$1( final PlayerInfoLayer layer2) {
        this.layer = layer2;
    }
    
    @Override
    public void onClick(final View v) {
        if (layer.hideTimer != null) {
            layer.hideTimer.cancel();
        }
        layer.hideKeepPlayLayout();
    }
}
