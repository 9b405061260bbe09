package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoPlayerLayerNinthDCall extends weaving.JoinPointInvoker {

	public VideoPlayerLayerNinthDCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Slot 0 is the listener instance and slot 1 the JoinPoint. The invoke method's own args
		// are unused.
		VideoPlayerLayer$9.onCompletion(
				(VideoPlayerLayer$9) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
