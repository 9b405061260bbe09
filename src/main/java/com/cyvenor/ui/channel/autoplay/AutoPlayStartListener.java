/*
 * Tells the ad controller about each player start with an AD_ONRESUME notice, so a start counts as
 * a resume. Nothing is sent when no controller is set.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class AutoPlayStartListener implements PlayerEventHelper.PlayerStartListener {

    final AutoPlayModuleView view;

    AutoPlayStartListener(AutoPlayModuleView value) {
        view = value;
    }

    @Override
    public void onStart() {
        if (view.adController != null) {
            view.adController.noticeControl(NoticeControlEvent.AD_ONRESUME,"");
        }
    }
}
