/*
 * A beacon callback that, on any event, reapplies an orientation change to the layer, using the
 * landscape flag and playback position captured at construction. The event object itself is
 * ignored.
 */
package com.rallerel.oversea.play.player.layer;

import com.cyvenor.mgfp.beacon.BeaconCallback;

public class RefreshOrientationCallback implements BeaconCallback {
    public final PlayerLayer layer;
    public final boolean isLandscape;
    public final int currentPosition;

    public RefreshOrientationCallback(PlayerLayer layer, boolean isLandscape, int currentPosition) {
        this.layer = layer;
        this.isLandscape = isLandscape;
        this.currentPosition = currentPosition;
    }

    @Override
    public void onEvent(Object obj) {
        this.layer.refreshChangeOrientation(this.isLandscape, this.currentPosition);
    }
}
