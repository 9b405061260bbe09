package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerO0Invoker extends a_2 {
	public MultipleVideoLayerO0Invoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) {
		Object[] objArr = this.a;
		// Expects the MultipleVideoLayer in slot 0 and the JoinPoint in slot 1; returns null.
		MultipleVideoLayer.onViewRecycledImpl((MultipleVideoLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
