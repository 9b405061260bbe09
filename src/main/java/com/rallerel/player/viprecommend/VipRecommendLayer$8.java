/*
 * Ends the promotion when its video completes, ignoring how playback ended and how long it played.
 */
package com.rallerel.player.viprecommend;

import com.rallerel.player.interfaces.PlayerEventHelper;

class VipRecommendLayer$8 implements PlayerEventHelper.PlayerCompletionListener {
    final VipRecommendLayer layer;

    VipRecommendLayer$8(VipRecommendLayer this$0) {
        layer = this$0;
    }

    @Override
    public void onCompletion(int newWay, int playedTime) {
        layer.skipToNextProcess();
    }
}
