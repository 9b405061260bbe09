/*
 * Tells the ad controller the ad is prepared when the player reports it prepared; the notice is
 * skipped while no controller is set.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

/* compiled from: AdLayer */
class AdLayer$18 implements PlayerEventHelper.PlayerPreparedListener {
    final /* synthetic */ AdLayer layer;

    AdLayer$18(AdLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onPrepared() {
        if (this.layer.adController != null) {
            this.layer.adController.noticeControl(NoticeControlEvent.AD_PREPARED, "");
        }
    }
}
