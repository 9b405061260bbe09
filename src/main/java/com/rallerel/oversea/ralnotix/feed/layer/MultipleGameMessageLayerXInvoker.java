package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class MultipleGameMessageLayerXInvoker extends a_2 {
	public MultipleGameMessageLayerXInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) {
		Object[] objArr = this.a;
		// Slot 0 must be the MultipleGameMessageLayer and slot 1 the JoinPoint, or the casts
		// throw.
		MultipleGameMessageLayer.showStatusOneBody((MultipleGameMessageLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
