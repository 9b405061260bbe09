/*
 * Same screen toggle as the reporting click handler, without any stat report: it rotates through
 * the callback when one is set, then switches the player's screen mode.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ImmersiveVideoView$11 implements View.OnClickListener {

    final ImmersiveVideoView view;

    ImmersiveVideoView$11(ImmersiveVideoView view) {
        this.view = view;
    }

    @Override @WithTryCatchRuntime
    public void onClick(View v){
		if (this.view.callback != null){
			this.view.controlPanel.onScreenRotated(this.view.callback.rotateScreen());
		}
		this.view.player.switchScreenMode();
	}
}
