/*
 * Starts the promotion video as soon as the player reports that it is prepared.
 */
package com.rallerel.player.viprecommend;

import com.rallerel.player.interfaces.PlayerEventHelper;
import com.rallerel.player.widget.ImgoPlayer;

class VipRecommendLayer$6 implements PlayerEventHelper.PlayerPreparedListener {
    final VipRecommendLayer layer;
    final ImgoPlayer player;

    VipRecommendLayer$6(VipRecommendLayer this$0, ImgoPlayer player) {
        layer = this$0;
        this.player = player;
    }

    @Override
    public void onPrepared() {
        // Uses the player captured at construction, not layer.player, so it starts the instance it
        // was attached to.
        player.start();
    }
}
