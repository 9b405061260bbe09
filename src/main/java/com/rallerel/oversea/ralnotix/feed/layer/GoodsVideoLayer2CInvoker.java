/*
 * AroundClosure for GoodsVideoLayer$2.onValueBody; the int argument sits boxed in the state array
 * and Conversions.intValue unboxes it before the call, and run returns null rather than any result
 * from the body.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayer2CInvoker extends AroundClosure {
	public GoodsVideoLayer2CInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Slots are the GoodsVideoLayer$2 receiver, a value for Conversions.intValue, then the JoinPoint.
		GoodsVideoLayer$2.onValueBody((GoodsVideoLayer$2) objArr[0], Conversions.intValue(objArr[1]), (JoinPoint) objArr[2]);
		return null;
	}
}
