package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class AudioPlayerLayerSixthCall extends weaving.JoinPointInvoker {

	public AudioPlayerLayerSixthCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slots are listener, two boxed ints and JoinPoint. Both ints are unboxed in slot order
		// before the call.
		AudioPlayerLayer$6.onProgressChanged(
				(AudioPlayerLayer$6) state[0],
				weaving.Boxing.unboxInt(state[1]),
				weaving.Boxing.unboxInt(state[2]),
				(JoinPoint) state[3]);
		return null;
	}
}
