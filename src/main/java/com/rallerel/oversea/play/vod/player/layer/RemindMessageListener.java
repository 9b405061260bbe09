/*
 * Beacon listener that forwards String messages to RemindLayer.showMobileDataStatic with the
 * constant 2; results of any other type, and null, are ignored.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.cyvenor.mgfp.beacon.BeaconListener;

public class RemindMessageListener implements BeaconListener {
    public final RemindLayer layer;
    public RemindMessageListener(RemindLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onResult(final Object msg) {
        if (msg instanceof String) {
            RemindLayer.showMobileDataStatic(layer, (String) msg, 2);
        }
    }
}
