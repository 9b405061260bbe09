package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class MultipleVideoLayerStringCall extends weaving.JoinPointInvoker {

	public MultipleVideoLayerStringCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slots are layer, boxed int, string and JoinPoint. Only slot 1 is unboxed; the string
		// passes unchanged.
		MultipleVideoLayer.persistWatchState(
				(MultipleVideoLayer) state[0],
				weaving.Boxing.unboxInt(state[1]),
				(String) state[2],
				(JoinPoint) state[3]);
		return null;
	}
}
