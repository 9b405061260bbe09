package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class AudioLyricsLayerItemCall extends weaving.JoinPointInvoker {

	public AudioLyricsLayerItemCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Slots are layer, frame bounds and JoinPoint. The bounds are passed exactly as captured,
		// null included.
		AudioLyricsLayer.computeViewSnapshot(
				(AudioLyricsLayer) state[0],
				(FrameBounds) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
