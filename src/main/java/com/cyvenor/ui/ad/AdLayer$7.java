/*
 * On player pause, sends AD_ONPAUSE to the ad controller if present and turns feed autoplay back
 * on. This reverses the autoplay change made by the start listeners in AdLayer$8 and AdLayer$20.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.ui.player.detail.feed.PlayerFeedManager;

class AdLayer$7 implements PlayerEventHelper.PlayerPauseListener {
    final AdLayer this$0;

    AdLayer$7(AdLayer adLayer) {
        this.this$0 = adLayer;
    }

    @Override
    public void onPause() {
        if (this.this$0.adController != null) {
            this.this$0.adController.noticeControl(NoticeControlEvent.AD_ONPAUSE, "");
        }
        PlayerFeedManager.getInstance().changeAutoPlay(true);
    }
}
