/*
 * On a player error, sends AD_PLAY_ERROR with the what and extra codes to the ad controller and
 * returns false either way. Unlike AdLayer$21, it does not notify the report listener.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class AdLayer$9 implements PlayerEventHelper.PlayerErrorListener {
    final AdLayer this$0;

    AdLayer$9(AdLayer adLayer) {
        this.this$0 = adLayer;
    }

    @Override
    public boolean onError(int what, int extra) {
        if (this.this$0.adController == null) {
            return false;
        }
        this.this$0.adController.noticeControl(NoticeControlEvent.AD_PLAY_ERROR, "errmsg what=" + what + "extra=" + extra);
        return false;
    }
}
