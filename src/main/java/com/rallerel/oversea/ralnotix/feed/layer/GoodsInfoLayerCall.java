package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class GoodsInfoLayerCall extends weaving.JoinPointInvoker {

	public GoodsInfoLayerCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slots are layer, boxed flag and JoinPoint. The flag is unboxed to a primitive boolean.
		GoodsInfoLayer.setInfoVisible(
				(GoodsInfoLayer) state[0],
				weaving.Boxing.unboxBoolean(state[1]),
				(JoinPoint) state[2]);
		return null;
	}
}
