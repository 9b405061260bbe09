/*
 * On player pause, tells the ad controller the ad was paused, if a controller is set.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.ui.player.detail.feed.PlayerFeedManager;

/* compiled from: AdLayer */
class AdLayer$19 implements PlayerEventHelper.PlayerPauseListener {
    final /* synthetic */ AdLayer layer;

    AdLayer$19(AdLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onPause() {
        if (this.layer.adController != null) {
            this.layer.adController.noticeControl(NoticeControlEvent.AD_ONPAUSE, "");
        }
        // Runs whether or not a controller exists, so each pause turns feed autoplay on through
        // the shared feed manager.
        PlayerFeedManager.getInstance().changeAutoPlay(true);
    }
}
