/*
 * Forwards the player's buffer start and end events, with their type code, to the view's report
 * helper. Nothing is forwarded when no helper is set, and buffer-update text is ignored.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.core.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class AutoPlayBufferListener implements PlayerEventHelper.PlayerBufferListener {

    final AutoPlayModuleView view;

    AutoPlayBufferListener(AutoPlayModuleView value) {
        view = value;
    }

    @Override
    @WithTryCatchRuntime
    public void onStartBuffer(int type) {
        if (view.reportHelper != null) {
            view.reportHelper.onStartBuffer(type);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEndBuffer(int type) {
        if (view.reportHelper != null) {
            view.reportHelper.onEndBuffer(type);
        }
    }

    @Override
    public void onBufferUpdate(String s) {
    }
}
