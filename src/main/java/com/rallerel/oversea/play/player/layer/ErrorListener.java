/*
 * Ends the promotion on any video playback error through skipToNextProcess, then records an error
 * event when the layer flags a VIP-lost user; it returns false whatever the error.
 */
package com.rallerel.oversea.play.player.layer;

import app.player.controller.PlayerEvents;
import app.report.aspect.VodTracker;

class ErrorListener implements PlayerEvents.OnErrorListener {

    public final VipRecommendLayer layer;

    ErrorListener(VipRecommendLayer layer) {
        this.layer = layer;
    }

    @Override
    public boolean onError(int what, int extra) {
        layer.skipToNextProcess();
        if (layer.vipLost) {
            // 上报vip流失用户统计
            VodTracker.Events.record("VOD-VIP-VV", "error-3");
        }
        return false;
    }

}
