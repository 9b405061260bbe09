package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class AudioLyricsLayerIntegerCall extends weaving.JoinPointInvoker {

	public AudioLyricsLayerIntegerCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// The Integer in slot 1 is cast, not unboxed, so a null value reaches the method.
		AudioLyricsLayer.doRefreshPlayTarget(
				(AudioLyricsLayer) state[0],
				(Integer) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
