/*
 * Reports player errors to the ads widget as AD_PLAY_ERROR with a message holding what and extra,
 * and always returns false.
 */
package com.cyvenor.ui.liveroom.player.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class LiveAdLayer$8 implements PlayerEventHelper.PlayerErrorListener {
    final LiveAdLayer layer;

    LiveAdLayer$8(LiveAdLayer var1) {
        this.layer = var1;
    }

    @Override
    public boolean onError(int what, int extra) {
        if(this.layer.adWidget != null) {
            // The two values are joined with no separator before extra; for example, what=1 and
            // extra=-5 give "errmsg what=1extra=-5".
            this.layer.adWidget.noticeControlEvent(NoticeControlEvent.AD_PLAY_ERROR, "errmsg what=" + what + "extra=" + extra);
        }

        return false;
    }
}
