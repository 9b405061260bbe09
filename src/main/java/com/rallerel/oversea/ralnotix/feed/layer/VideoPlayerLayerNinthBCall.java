package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoPlayerLayerNinthBCall extends weaving.JoinPointInvoker {

	public VideoPlayerLayerNinthBCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slot 0 is the listener instance and slot 1 the JoinPoint. The invoke args array is
		// ignored.
		VideoPlayerLayer$9.onRenderStart(
				(VideoPlayerLayer$9) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
