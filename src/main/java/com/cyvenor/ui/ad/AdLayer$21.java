/*
 * On a player error, reports an "adsdk" ad error when a report listener exists, even with no ad
 * controller. When a controller exists, it is sent AD_PLAY_ERROR with the codes, for example
 * "errmsg what=1extra=-38". Both paths return false.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class AdLayer$21 implements PlayerEventHelper.PlayerErrorListener {
    final AdLayer this$0;

    AdLayer$21(AdLayer adLayer) {
        this.this$0 = adLayer;
    }

    @Override
    public boolean onError(int what, int extra) {
        if (this.this$0.reportListener != null) {
            this.this$0.reportListener.onAdError("adsdk");
        }
        if (this.this$0.adController == null) {
            return false;
        }
        this.this$0.adController.noticeControl(NoticeControlEvent.AD_PLAY_ERROR, "errmsg what=" + what + "extra=" + extra);
        return false;
    }
}
