/*
 * Tells the ads widget AD_ONPAUSE when the player pauses. Nothing is sent while adWidget is null.
 */
package com.cyvenor.ui.liveroom.player.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class LiveAdLayer$6 implements PlayerEventHelper.PlayerPauseListener {
    final LiveAdLayer layer;

    LiveAdLayer$6(LiveAdLayer var1) {
        this.layer = var1;
    }

    @Override
    public void onPause() {
        if(this.layer.adWidget != null) {
            this.layer.adWidget.noticeControlEvent(NoticeControlEvent.AD_ONPAUSE, "");
        }

    }
}
