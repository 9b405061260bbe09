/*
 * On player prepared, sends AD_PREPARED to the ad controller when one exists, and otherwise does
 * nothing.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class AdLayer$6 implements PlayerEventHelper.PlayerPreparedListener {
    final AdLayer this$0;

    AdLayer$6(AdLayer adLayer) {
        this.this$0 = adLayer;
    }

    @Override
    public void onPrepared() {
        if (this.this$0.adController != null) {
            this.this$0.adController.noticeControl(NoticeControlEvent.AD_PREPARED, "");
        }
    }
}
