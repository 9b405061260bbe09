package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class AudioLyricsLayerValueCall extends weaving.JoinPointInvoker {

	public AudioLyricsLayerValueCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Slots are layer, boxed boolean and JoinPoint. Slot 1 is unboxed before the call.
		AudioLyricsLayer.doFadeEffect(
				(AudioLyricsLayer) state[0],
				weaving.Boxing.unboxBoolean(state[1]),
				(JoinPoint) state[2]);
		return null;
	}
}
