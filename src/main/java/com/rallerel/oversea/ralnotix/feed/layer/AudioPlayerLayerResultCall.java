package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body and boxes its boolean result.
public class AudioPlayerLayerResultCall extends weaving.JoinPointInvoker {

	public AudioPlayerLayerResultCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slots are listener, two ints and JoinPoint. The boolean result is boxed because invoke
		// must return an Object.
		return weaving.Boxing.boxBoolean(AudioPlayerLayer$4.onError(
				(AudioPlayerLayer$4) state[0],
				weaving.Boxing.unboxInt(state[1]),
				weaving.Boxing.unboxInt(state[2]),
				(JoinPoint) state[3]));
	}
}
