/*
 * AroundClosure for MultipleVideoBufferingListener.onEndBuffer_aroundBody4; the int parameter is
 * stored boxed in state slot 1 and Conversions.intValue turns it back into a primitive before the
 * call, and run returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayer9CInvoker extends AroundClosure {
	public MultipleVideoLayer9CInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		// Slots are the MultipleVideoBufferingListener receiver, a value for Conversions.intValue, then the JoinPoint.
		MultipleVideoBufferingListener.onEndBuffer_aroundBody4((MultipleVideoBufferingListener) objArr[0], Conversions.intValue(objArr[1]), (JoinPoint) objArr[2]);
		return null;
	}
}
