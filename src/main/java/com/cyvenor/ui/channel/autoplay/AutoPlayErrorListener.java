/*
 * Passes player errors to the ad controller as an ad-play-error notice, if a controller exists,
 * and always returns false. For what=1 and extra=-5 the message is "errmsg what=1extra=-5".
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.core.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class AutoPlayErrorListener implements PlayerEventHelper.PlayerErrorListener {

    final AutoPlayModuleView view;

    AutoPlayErrorListener(AutoPlayModuleView value) {
        view = value;
    }

    @Override
    public boolean onError(int what, int extra) {
        if (view.adController != null) {
            view.adController.noticeControl(NoticeControlEvent.AD_PLAY_ERROR,"errmsg what=" + what + "extra=" + extra);
        }
        return false;
    }
}
