/*
 * Tells the ads widget AD_ONRESUME when the player starts. Nothing is sent while adWidget is null.
 */
package com.cyvenor.ui.liveroom.player.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class LiveAdLayer$7 implements PlayerEventHelper.PlayerStartListener {
    final LiveAdLayer layer;

    LiveAdLayer$7(LiveAdLayer var1) {
        this.layer = var1;
    }

    @Override
    public void onStart() {
        if(this.layer.adWidget != null) {
            this.layer.adWidget.noticeControlEvent(NoticeControlEvent.AD_ONRESUME, "");
        }

    }
}
