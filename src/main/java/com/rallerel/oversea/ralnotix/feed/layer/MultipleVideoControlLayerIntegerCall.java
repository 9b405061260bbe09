package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class MultipleVideoControlLayerIntegerCall extends weaving.JoinPointInvoker {

	public MultipleVideoControlLayerIntegerCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Slots are listener, Integer value and JoinPoint. The value stays boxed, so a null passes
		// through without unboxing.
		MultipleVideoControlLayer$1.onChanged(
				(MultipleVideoControlLayer$1) state[0],
				(Integer) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
