/*
 * Sends AD_PLAY_END to the ads widget when the player completes. what and extra are ignored, and
 * nothing is sent while adWidget is null.
 */
package com.cyvenor.ui.liveroom.player.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class LiveAdLayer$9 implements PlayerEventHelper.PlayerCompletionListener {
    final LiveAdLayer layer;

    LiveAdLayer$9(LiveAdLayer var1) {
        this.layer = var1;
    }

    @Override
    public void onCompletion(int what, int extra) {
        if(this.layer.adWidget != null) {
            this.layer.adWidget.noticeControlEvent(NoticeControlEvent.AD_PLAY_END, "");
        }

    }
}
