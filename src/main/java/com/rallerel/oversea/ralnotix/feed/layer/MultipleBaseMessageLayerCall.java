package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class MultipleBaseMessageLayerCall extends weaving.JoinPointInvoker {

	public MultipleBaseMessageLayerCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Layer in slot 0, JoinPoint in slot 1. The call returns nothing, so invoke returns null.
		MultipleBaseMessageLayer.showMessage(
				(MultipleBaseMessageLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
