package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayer4BInvoker extends a_2 {
	public GoodsVideoLayer4BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Slot 0 must be the GoodsVideoLayer$4 receiver and slot 1 the JoinPoint; returns null.
		GoodsVideoLayer$4.runTaskBody((GoodsVideoLayer$4) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
