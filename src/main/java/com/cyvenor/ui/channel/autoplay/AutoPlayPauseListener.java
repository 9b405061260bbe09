/*
 * Tells the ad controller about each player pause with an AD_ONPAUSE notice and an empty message.
 * Nothing is sent when no controller is set.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class AutoPlayPauseListener implements PlayerEventHelper.PlayerPauseListener {

    final AutoPlayModuleView view;

    AutoPlayPauseListener(AutoPlayModuleView value) {
        view = value;
    }

    @Override
    public void onPause() {
        if (view.adController != null) {
            view.adController.noticeControl(NoticeControlEvent.AD_ONPAUSE,"");
        }
    }
}
