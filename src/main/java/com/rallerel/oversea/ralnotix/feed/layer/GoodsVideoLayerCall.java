package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class GoodsVideoLayerCall extends weaving.JoinPointInvoker {

	public GoodsVideoLayerCall(Object[] args) {
		super(args);
	}

	/**
	 * Declares Throwable so any exception from the called body reaches the caller of invoke
	 * without wrapping.
	 */
	@Override
	public Object invoke(Object[] args) throws Throwable {
		GoodsVideoLayer.startPlayback(
				(GoodsVideoLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
