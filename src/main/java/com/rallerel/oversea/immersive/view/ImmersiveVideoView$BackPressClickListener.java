/*
 * Sends every click on the view it is set on to the ImmersiveVideoView's onBackPressed, whatever
 * view was clicked.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;

/**
 * 返回点击监听器
 */
public class ImmersiveVideoView$BackPressClickListener implements View.OnClickListener {

	public final ImmersiveVideoView videoView;

	public ImmersiveVideoView$BackPressClickListener(ImmersiveVideoView immersiveVideoView) {
		this.videoView = immersiveVideoView;
	}

	@Override
	public void onClick(View view) {
		videoView.onBackPressed();
	}
}
