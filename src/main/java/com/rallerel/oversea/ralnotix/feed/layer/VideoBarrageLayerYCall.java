package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoBarrageLayerYCall extends weaving.JoinPointInvoker {

	public VideoBarrageLayerYCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slot 0 is the target layer and slot 1 the JoinPoint. The args passed to invoke are
		// ignored.
		VideoBarrageLayer.startBarrage(
				(VideoBarrageLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
