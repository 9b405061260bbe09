/*
 * Ends the promotion when its video finishes playing by running the layer's shared teardown,
 * skipToNextProcess.
 */
package com.rallerel.oversea.play.player.layer;

import app.player.controller.PlayerEvents;

class CompletionListener implements PlayerEvents.OnCompletionListener {

    public final VipRecommendLayer layer;

    CompletionListener(VipRecommendLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onCompletion(int what, int extra) {
        layer.skipToNextProcess();
    }

}
