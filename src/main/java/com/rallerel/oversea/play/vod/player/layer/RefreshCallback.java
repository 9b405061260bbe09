/*
 * A beacon result callback. On any result it calls PlayerLayer.refreshChangeOrientation with the
 * flag and orientation captured at construction, and it ignores the result data.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.cyvenor.mgfp.beacon.BeaconListener;

public class RefreshCallback implements BeaconListener {
    public final PlayerLayer playerLayer;
    public final boolean flag;
    public final int orientation;

    public RefreshCallback(PlayerLayer playerLayer, boolean flag, int orientation) {
        this.playerLayer = playerLayer;
        this.flag = flag;
        this.orientation = orientation;
    }

    @Override
    public void onResult(Object data) {
        playerLayer.refreshChangeOrientation(flag, orientation);
    }
}
