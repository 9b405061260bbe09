/*
 * Runs GoodsVideoLayer$2.onCallbackBody for an around advice, casting state slot 0 to the receiver
 * and slot 1 to the JoinPoint; the run argument is not read and null is returned.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayer2DInvoker extends AroundClosure {
	public GoodsVideoLayer2DInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		GoodsVideoLayer$2.onCallbackBody((GoodsVideoLayer$2) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
