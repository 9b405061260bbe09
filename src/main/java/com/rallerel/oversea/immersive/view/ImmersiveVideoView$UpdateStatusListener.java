/*
 * Holds a reference to an ImmersiveVideoView, but its onUpdateStatus callback has an empty body,
 * so status updates change nothing.
 */
package com.rallerel.oversea.immersive.view;

import app.player.controller.PlayerEvents;

/**
 * 播放状态更新监听器
 */
public class ImmersiveVideoView$UpdateStatusListener implements PlayerEvents.UpdateStatusListener {

	public final ImmersiveVideoView videoView;

	public ImmersiveVideoView$UpdateStatusListener(ImmersiveVideoView immersiveVideoView) {
		this.videoView = immersiveVideoView;
	}

	@Override
	public void onUpdateStatus() {
	}
}
