package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoBarrageLayerZCall extends weaving.JoinPointInvoker {

	public VideoBarrageLayerZCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Layer in slot 0 and JoinPoint in slot 1. Null is returned since the call yields nothing.
		VideoBarrageLayer.bootstrapRenderer(
				(VideoBarrageLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
