/*
 * Player start callback that tells the view's notice controller AD_ONRESUME with an empty message.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.core.PlayerCallbacks;
import com.teltenix.ads.api.NoticeControlEvent;

class AutoPlayModuleView$6 implements PlayerCallbacks.mStartCallback {
    final AutoPlayModuleView view;

    AutoPlayModuleView$6(final AutoPlayModuleView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        // No event is sent while the notice controller is null.
        if (this.view.noticeController != null) {
            this.view.noticeController.dispatchEvent(NoticeControlEvent.AD_ONRESUME, "");
        }
    }
}
