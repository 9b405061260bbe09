package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.ViewGroup;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class MultipleWelfareMessageLayerSInvoker extends a_2 {
	public MultipleWelfareMessageLayerSInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Slots are the MultipleWelfareMessageLayer, the parent ViewGroup, then the JoinPoint; the
		// result is always null.
		MultipleWelfareMessageLayer.attachBody((MultipleWelfareMessageLayer) objArr[0], (ViewGroup) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
