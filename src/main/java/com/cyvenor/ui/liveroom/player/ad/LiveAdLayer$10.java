/*
 * Forwards the ad player's info callbacks to the ads widget. Only code 900 sends
 * AD_PLAY_FIRST_FRAME, and only when adWidget exists.
 */
package com.cyvenor.ui.liveroom.player.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class LiveAdLayer$10 implements PlayerEventHelper.PlayerInfoListener {
    final LiveAdLayer layer;

    LiveAdLayer$10(LiveAdLayer var1) {
        this.layer = var1;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        if(what == 900) {
            if(this.layer.adWidget != null) {
                this.layer.adWidget.noticeControlEvent(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
            }
        }

        // Returns false for every code, including 900.
        return false;
    }
}
