/*
 * Raises AD_PLAY_FIRST_FRAME on the enclosing view's adNoticeListener when the player reports info
 * code 900.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.callback.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class AutoPlayModuleView$20 implements PlayerEventHelper.PlayerInfoListener {
    AutoPlayModuleView$20(AutoPlayModuleView outer) {
        this_ = outer;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        // Every other code, and a missing listener, does nothing; extra is never read, and the
        // method returns false in every case.
        if(what == 900 && this_.adNoticeListener != null)
            this_.adNoticeListener.notifyEvent(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
        return false;
    }
    final AutoPlayModuleView this_;
}
