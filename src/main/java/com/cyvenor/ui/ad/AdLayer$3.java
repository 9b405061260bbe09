/*
 * On player completion, sends AD_PLAY_END to the ad controller. It ignores the what and extra
 * codes and does nothing when no controller exists.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class AdLayer$3 implements PlayerEventHelper.PlayerCompletionListener {
    final AdLayer this$0;

    AdLayer$3(AdLayer adLayer) {
        this.this$0 = adLayer;
    }

    @Override
    public void onCompletion(int what, int extra) {
        if (this.this$0.adController != null) {
            this.this$0.adController.noticeControl(NoticeControlEvent.AD_PLAY_END, "");
        }
    }
}
