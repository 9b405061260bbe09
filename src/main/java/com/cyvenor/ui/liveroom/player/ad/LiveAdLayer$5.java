/*
 * Tells the ads widget AD_PREPARED when the player reports it is prepared. The event is dropped
 * while adWidget is null.
 */
package com.cyvenor.ui.liveroom.player.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class LiveAdLayer$5 implements PlayerEventHelper.PlayerPreparedListener {
    final LiveAdLayer layer;

    LiveAdLayer$5(LiveAdLayer var1) {
        this.layer = var1;
    }

    @Override
    public void onPrepared() {
        if(this.layer.adWidget != null) {
            this.layer.adWidget.noticeControlEvent(NoticeControlEvent.AD_PREPARED, "");
        }

    }
}
