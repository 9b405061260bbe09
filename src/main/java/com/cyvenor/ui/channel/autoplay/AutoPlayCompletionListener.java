/*
 * Handles the end of content playback. It first reports completion and replaces the global session
 * id. Then, if an autoplay is pending, it shows the float layer, hides loading, and stops and
 * resets the player; otherwise it restarts playback when checkPlay() allows it.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.player.core.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.UUID;

class AutoPlayCompletionListener implements PlayerEventHelper.PlayerCompletionListener {

    final AutoPlayModuleView view;

    AutoPlayCompletionListener(AutoPlayModuleView value) {
        view = value;
    }

    @WithTryCatchRuntime
    @Override
    public void onCompletion(int what, int extra) {
        if (view.reportHelper != null) {
            view.reportHelper.onCompletion();
        }
        // A new random session id is set on every completion, before the branch runs, so whatever
        // plays next is logged under a fresh session.
        GlobalConfig3.getInstance().sessionId = UUID.randomUUID().toString();
        LogUtil.log(view.logTag, "onCompletion: mJustLook:" + view.pendingAutoPlay);
        if (view.pendingAutoPlay) {
            view.switchFloatLayer(true);
            view.hideLoadingView();
            if (view.player != null) {
                // The player is stopped before it is reset, leaving it idle until it is prepared
                // again.
                view.player.stop();
                view.player.reset();
            }
        } else {
            if (view.checkPlay()) {
                view.player.start();
            }
        }
    }
}
