/*
 * Full-screen toggle click: it rotates the screen when a callback exists and passes the result to
 * the control panel. It then switches the player's screen mode and reports action "3" for the
 * current feed item.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ImmersiveVideoView$10 implements View.OnClickListener {

    final ImmersiveVideoView view;

    ImmersiveVideoView$10(ImmersiveVideoView view) {
        this.view = view;
    }

    @Override @WithTryCatchRuntime
    public void onClick(View v) {
        // Without a callback the rotation is skipped, but the mode switch and the report still
        // run.
        if (this.view.callback != null) {
            this.view.controlPanel.onScreenRotated(this.view.callback.rotateScreen());
        }
        this.view.player.switchScreenMode();
        this.view.immersiveStatReporter.reportAction(this.view.feedList.get(this.view.feedIndex).videoId,"3",this.view.feedList.get(this.view.feedIndex).fdParams);
    }
}
