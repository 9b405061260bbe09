package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class GoodsImageLayerCall extends weaving.JoinPointInvoker {

	public GoodsImageLayerCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slot 0 holds the target layer and slot 1 the JoinPoint. Nothing else is captured.
		GoodsImageLayer.loadGoodsImage(
				(GoodsImageLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
