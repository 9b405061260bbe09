package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class MultipleVideoLayerValueCall extends weaving.JoinPointInvoker {

	public MultipleVideoLayerValueCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slot order is layer, boxed int, JoinPoint. Slot 1 is unboxed to a primitive int.
		MultipleVideoLayer.loadItemView(
				(MultipleVideoLayer) state[0],
				weaving.Boxing.unboxInt(state[1]),
				(JoinPoint) state[2]);
		return null;
	}
}
