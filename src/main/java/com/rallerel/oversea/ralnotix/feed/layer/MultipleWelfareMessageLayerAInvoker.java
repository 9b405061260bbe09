package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class MultipleWelfareMessageLayerAInvoker extends a_2 {
	public MultipleWelfareMessageLayerAInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Slots are the MultipleWelfareMessageLayer, two values for e_2.j, then the JoinPoint;
		// returns null.
		MultipleWelfareMessageLayer.attach_aroundBody0((MultipleWelfareMessageLayer) objArr[0], e_2.j(objArr[1]), e_2.j(objArr[2]), (JoinPoint) objArr[3]);
		return null;
	}
}
