package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoPlayerLayerPCall extends weaving.JoinPointInvoker {

	public VideoPlayerLayerPCall(Object[] args) {
		super(args);
	}

	/**
	 * Declares Throwable so an exception from the called body reaches the caller of invoke
	 * unwrapped.
	 */
	@Override
	public Object invoke(Object[] args) throws Throwable {
		VideoPlayerLayer.pausePlayer(
				(VideoPlayerLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
