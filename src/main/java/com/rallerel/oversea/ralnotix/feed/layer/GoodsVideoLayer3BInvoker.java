package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayer3BInvoker extends AroundClosure {
	public GoodsVideoLayer3BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Unlike most invokers, this one returns the body's result after passing it through Conversions.booleanObject.
		return Conversions.booleanObject(GoodsVideoLayer$3.onPlayerEventBody((GoodsVideoLayer$3) objArr[0], Conversions.intValue(objArr[1]), Conversions.intValue(objArr[2]), (JoinPoint) objArr[3]));
	}
}
