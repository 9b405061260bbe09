/*
 * Resizes the ad to the play view's video size and tells the ads widget which screen mode applies,
 * chosen by the captured orientation.
 */
package com.cyvenor.ui.liveroom.player.ad;

import com.teltenix.ads.api.NoticeControlEvent;

class LiveAdLayer$2 implements Runnable {
    final LiveAdLayer layer;
    final int val$orientation;

    LiveAdLayer$2(LiveAdLayer var1, int var2) {
        this.layer = var1;
        this.val$orientation = var2;
    }

    @Override
    public void run() {
        // Only 90 and 270 send FULLSCREEN. Any other value, such as 0 or 180, sends HARLFSCREEN,
        // and nothing happens while adWidget is null.
        if(this.val$orientation != 90 && this.val$orientation != 270) {
            if(this.layer.adWidget != null) {
                this.layer.setAdSize(this.layer.playView.getVideoHeight(), this.layer.playView.getVideoWidth());
                this.layer.adWidget.noticeControlEvent(NoticeControlEvent.HARLFSCREEN, "");
            }
        } else if(this.layer.adWidget != null) {
            this.layer.setAdSize(this.layer.playView.getVideoHeight(), this.layer.playView.getVideoWidth());
            this.layer.adWidget.noticeControlEvent(NoticeControlEvent.FULLSCREEN, "");
        }

    }
}
