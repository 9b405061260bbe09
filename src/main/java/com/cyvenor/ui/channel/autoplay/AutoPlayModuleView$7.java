/*
 * Player error listener that forwards the error codes to the notice controller as AD_PLAY_ERROR.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.core.PlayerCallbacks;
import com.teltenix.ads.api.NoticeControlEvent;

class AutoPlayModuleView$7 implements PlayerCallbacks.mErrorListener {
    final AutoPlayModuleView view;

    AutoPlayModuleView$7(final AutoPlayModuleView view) {
        this.view = view;
    }

    @Override
    public boolean onError(int what, int extra) {
        if (this.view.noticeController != null) {
            // For what=1, extra=-2 the message is "errmsg what=1extra=-2", with no space before
            // extra.
            this.view.noticeController.dispatchEvent(NoticeControlEvent.AD_PLAY_ERROR, "errmsg what=" + what + "extra=" + extra);
        }
        // Returning false signals the error as not consumed here.
        return false;
    }
}
