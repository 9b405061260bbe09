/*
 * On player completion, tells the ad controller that ad playback has ended, ignoring the what and
 * extra codes; nothing happens while no controller is set.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

/* compiled from: AdLayer */
class AdLayer$10 implements PlayerEventHelper.PlayerCompletionListener {
    final /* synthetic */ AdLayer layer;

    AdLayer$10(AdLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onCompletion(int what, int extra) {
        if (this.layer.adController != null) {
            this.layer.adController.noticeControl(NoticeControlEvent.AD_PLAY_END, "");
        }
    }
}
