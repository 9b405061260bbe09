package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayerUInvoker extends a_2 {
	public GoodsVideoLayerUInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Slot 0 must be the GoodsVideoLayer and slot 1 the JoinPoint; always returns null.
		GoodsVideoLayer.resetBody((GoodsVideoLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
