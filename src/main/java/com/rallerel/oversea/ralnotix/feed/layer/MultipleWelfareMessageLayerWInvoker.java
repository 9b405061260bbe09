package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class MultipleWelfareMessageLayerWInvoker extends AroundClosure {
	public MultipleWelfareMessageLayerWInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Slots are the MultipleWelfareMessageLayer, a status value for Conversions.intValue, then the JoinPoint;
		// always returns null.
		MultipleWelfareMessageLayer.applyStatusChange((MultipleWelfareMessageLayer) objArr[0], Conversions.intValue(objArr[1]), (JoinPoint) objArr[2]);
		return null;
	}
}
