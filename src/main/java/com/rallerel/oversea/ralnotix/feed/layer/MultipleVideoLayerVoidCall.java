package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class MultipleVideoLayerVoidCall extends weaving.JoinPointInvoker {

	public MultipleVideoLayerVoidCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Reads only the captured state. Arguments passed to invoke at call time are ignored.
		MultipleVideoLayer.selectVideoItem(
				(MultipleVideoLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
