package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class GoodsVideoLayerPCall extends weaving.JoinPointInvoker {

	public GoodsVideoLayerPCall(Object[] args) {
		super(args);
	}

	/**
	 * Declares Throwable so exceptions thrown by the called body pass straight to the caller of
	 * invoke.
	 */
	@Override
	public Object invoke(Object[] args) throws Throwable {
		GoodsVideoLayer.stopPlayback(
				(GoodsVideoLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
