package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body and boxes its boolean result.
public class VideoPlayerLayerBooleanCall extends weaving.JoinPointInvoker {

	public VideoPlayerLayerBooleanCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Boxes the boolean result for the Object return. Throwable is declared so exceptions from
		// the body propagate unwrapped.
		return weaving.Boxing.boxBoolean(VideoPlayerLayer.checkEndPointReached(
				(VideoPlayerLayer) state[0],
				(JoinPoint) state[1]));
	}
}
