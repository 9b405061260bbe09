package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body and boxes its int result.
public class MultipleVideoLayerResultCall extends weaving.JoinPointInvoker {

	public MultipleVideoLayerResultCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// The int result is boxed because invoke returns Object. Slots are layer, then JoinPoint.
		return weaving.Boxing.boxInt(MultipleVideoLayer.getCurrentSelectedIndex(
				(MultipleVideoLayer) state[0],
				(JoinPoint) state[1]));
	}
}
