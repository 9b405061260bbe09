/*
 * Ties the promotion to the host lifecycle: a pause freezes the countdown and the promotion video,
 * and a resume restarts both.
 */
package com.rallerel.player.viprecommend;

import com.rallerel.player.center.BasePlayerCenter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class VipRecommendLayer$2 extends BasePlayerCenter {
    final VipRecommendLayer layer;

    VipRecommendLayer$2(final VipRecommendLayer this$0) {
        layer = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        // Both fields are null-checked because an image promotion has no player, and
        // skipToNextProcess may already have released the timer.
        if (layer.countDownHelper != null) {
            layer.countDownHelper.resume();
        }
        if (layer.player != null) {
            layer.player.start();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        if (layer.countDownHelper != null) {
            layer.countDownHelper.pause();
        }
        if (layer.player != null) {
            layer.player.pause();
        }
    }
}
