package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class AudioPlayerLayerFifthCall extends weaving.JoinPointInvoker {

	public AudioPlayerLayerFifthCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Listener in slot 0, JoinPoint in slot 1. Returns null because the call has no result.
		AudioPlayerLayer$5.onCompletion(
				(AudioPlayerLayer$5) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
