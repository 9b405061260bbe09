package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoPlayerLayerCall extends weaving.JoinPointInvoker {

	public VideoPlayerLayerCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Target layer in slot 0, JoinPoint in slot 1. Null is returned since the call yields no
		// value.
		VideoPlayerLayer.releasePlayer(
				(VideoPlayerLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
