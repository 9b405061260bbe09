/*
 * Carries an orientation request captured at construction and applies it through
 * PlayerLayer.refreshChangeOrientation once the callback fires. The result object passed to
 * onResult is ignored.
 */
package com.rallerel.oversea.play.player.layer;

import app.bus.event.core.ValueCallback;

public class PlayerLayer$OrientationCallback implements ValueCallback {
	   public final PlayerLayer playerLayer;

    public final boolean landscape;
    public final int orientation;

    public PlayerLayer$OrientationCallback(PlayerLayer playerLayer, boolean z, int i) {
    	this.playerLayer = playerLayer;
        landscape = z;
        orientation = i;
    }

    @Override
    public void onResult(Object obj) {
    	playerLayer.refreshChangeOrientation(landscape, orientation);
    }
}
