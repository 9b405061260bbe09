/*
 * Counts the first buffering start of the promotion video as a preload event; buffer updates and
 * buffer ends are ignored.
 */
package com.rallerel.player.viprecommend;

import com.rallerel.player.interfaces.PlayerEventHelper;
import com.rallerel.player.utils.stats.EventStats;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class VipRecommendLayer$9 implements PlayerEventHelper.PlayerBufferListener {
    final VipRecommendLayer layer;

    VipRecommendLayer$9(final VipRecommendLayer this$0) {
        layer = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public void onStartBuffer(int bufferType) {
        // Nothing shown here resets preloaded, so the event is reported at most once for each
        // layer instance.
        if (!layer.preloaded) {
            EventStats.report("", "preloaded");
            layer.preloaded = true;
        }
    }

    @Override
    public void onBufferUpdate(String text) {

    }

    @Override
    public void onEndBuffer(int bufferType) {

    }
}
