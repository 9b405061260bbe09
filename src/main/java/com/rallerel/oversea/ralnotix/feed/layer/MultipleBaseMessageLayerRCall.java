package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class MultipleBaseMessageLayerRCall extends weaving.JoinPointInvoker {

	public MultipleBaseMessageLayerRCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Only the layer and JoinPoint are captured. The args parameter is never read.
		MultipleBaseMessageLayer.hideMessage(
				(MultipleBaseMessageLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
