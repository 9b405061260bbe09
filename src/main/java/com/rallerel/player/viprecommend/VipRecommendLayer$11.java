/*
 * Treats any playback error of the promotion video as the end of the promotion.
 */
package com.rallerel.player.viprecommend;

import com.rallerel.player.interfaces.PlayerEventHelper;
import com.rallerel.player.utils.stats.EventStats;

class VipRecommendLayer$11 implements PlayerEventHelper.PlayerErrorListener {
    final VipRecommendLayer layer;

    VipRecommendLayer$11(VipRecommendLayer this$0) {
        layer = this$0;
    }

    @Override
    public boolean onError(int code, int extra) {
        // Neither code nor extra is inspected: every error skips ahead and is counted in the
        // stats.
        layer.skipToNextProcess();
        EventStats.report("", "error-3");
        return false;
    }
}
