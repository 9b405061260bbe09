/*
 * Single click handler shared by all views of the promotion's control panel; it chooses an action
 * by which view was clicked.
 */
package com.rallerel.player.viprecommend;

import android.view.View;

import com.rallerel.player.bean.VipRecommendEntity;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.utils.stats.EventStats;

class VipRecommendLayer$5 implements View.OnClickListener {
    final VipRecommendLayer layer;
    final VipRecommendEntity entity;

    VipRecommendLayer$5(VipRecommendLayer this$0, VipRecommendEntity entity) {
        layer = this$0;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The panel or the title opens the promotion target and reports a click; the promotion
        // itself stays on screen.
        if (v == layer.controlPanel || v == layer.titleView) {
            layer.jumpTo(entity);
            layer.report(1);
            EventStats.report("VIP-LOST", "complete");
        } else if (v == layer.displayTimeView) {
            // The countdown label doubles as the close button: it ends the promotion early and
            // reports type 2, the completion tracking list.
            layer.skipToNextProcess();
            layer.report(2);
        } else if (v == layer.voiceView) {
            // Muting keeps savedVolume so that unmuting can restore it; if savedVolume is 0, the
            // toggle stays in the muted state.
            if (layer.volumeOn) {
                layer.player.setVolume(0, false);
                layer.volumeOn = false;
            } else {
                layer.player.setVolume(layer.savedVolume, false);
                layer.volumeOn = layer.savedVolume > 0;
            }
            layer.voiceView.setSelected(!layer.volumeOn);
        } else if (v == layer.fullscreenView) {
            layer.playCenter.dispatchMsg(layer, new MsgEntity("to_fullscreen"), "player", null);
        }
    }
}
