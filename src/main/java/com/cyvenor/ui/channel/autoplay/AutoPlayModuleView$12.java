/*
 * Turns a playback-completion callback into an AD_PLAY_END event on the enclosing view's
 * adNoticeListener.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.callback.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class AutoPlayModuleView$12 implements PlayerEventHelper.PlayerCompletionListener {
    AutoPlayModuleView$12(AutoPlayModuleView outer) {
        this_ = outer;
    }

    @Override
    public void onCompletion(int i, int j) {
        // Both int arguments are ignored, and a null adNoticeListener means nothing happens.
        if(this_.adNoticeListener != null)
            this_.adNoticeListener.notifyEvent(NoticeControlEvent.AD_PLAY_END, "");
    }
    final AutoPlayModuleView this_;
}
