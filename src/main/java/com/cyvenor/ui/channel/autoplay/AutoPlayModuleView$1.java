/*
 * Relays a player-prepared callback to the enclosing AutoPlayModuleView, logging it and then
 * raising AD_PREPARED on adNoticeListener.
 */
package com.cyvenor.ui.channel.autoplay;

import android.util.Log;

import com.rallerel.player.callback.PlayerEventHelper;
import com.teltenix.ads.api.NoticeControlEvent;

class AutoPlayModuleView$1 implements PlayerEventHelper.PlayerPreparedListener {
    AutoPlayModuleView$1(AutoPlayModuleView outer) {
        this_ = outer;
    }

    @Override
    public void onPrepared() {
        Log.i(this_.TAG, "mAdPlayer.onPrepared: ");
        // A null adNoticeListener turns this into a log-only call, and the event always carries an
        // empty string.
        if(this_.adNoticeListener != null)
            this_.adNoticeListener.notifyEvent(NoticeControlEvent.AD_PREPARED, "");
    }
    final AutoPlayModuleView this_;
}
