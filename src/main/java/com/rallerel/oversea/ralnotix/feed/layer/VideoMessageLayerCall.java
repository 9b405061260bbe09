package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoMessageLayerCall extends weaving.JoinPointInvoker {

	public VideoMessageLayerCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Only the layer and JoinPoint are captured. The args parameter of invoke is not read.
		VideoMessageLayer.persistData(
				(VideoMessageLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
