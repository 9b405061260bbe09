/*
 * Player pause callback that forwards each pause to the view's notice controller as AD_ONPAUSE
 * with an empty message.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.core.PlayerCallbacks;
import com.teltenix.ads.api.NoticeControlEvent;

class AutoPlayModuleView$3 implements PlayerCallbacks.mPauseCallback {
    final AutoPlayModuleView view;

    AutoPlayModuleView$3(final AutoPlayModuleView view) {
        this.view = view;
    }

    @Override
    public void onPause() {
        // Skipped while the view has no notice controller.
        if (this.view.noticeController != null) {
            this.view.noticeController.dispatchEvent(NoticeControlEvent.AD_ONPAUSE, "");
        }
    }
}
