/*
 * AroundClosure whose run proceeds into GoodsVideoLayer$4.runTaskBody with the receiver and
 * JoinPoint from its captured state; anything the body throws propagates, otherwise null is
 * returned.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayer4BInvoker extends AroundClosure {
	public GoodsVideoLayer4BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		GoodsVideoLayer$4.runTaskBody((GoodsVideoLayer$4) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
