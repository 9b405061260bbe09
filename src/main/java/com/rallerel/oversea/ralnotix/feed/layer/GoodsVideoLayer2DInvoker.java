package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayer2DInvoker extends a_2 {
	public GoodsVideoLayer2DInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Slot 0 must be the GoodsVideoLayer$2 receiver and slot 1 the JoinPoint.
		GoodsVideoLayer$2.onCallbackBody((GoodsVideoLayer$2) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
