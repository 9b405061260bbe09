/*
 * Watches player info events and reports the ad's first frame to the ad controller.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

/* compiled from: AdLayer */
class AdLayer$11 implements PlayerEventHelper.PlayerInfoListener {
    final /* synthetic */ AdLayer layer;

    AdLayer$11(AdLayer layer) {
        this.layer = layer;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        // Only the info code 900 triggers the notice, and only when a controller is set.
        if (what == 900 && this.layer.adController != null) {
            this.layer.adController.noticeControl(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
        }
        // Returns false for every code, including the one it handles.
        return false;
    }
}
