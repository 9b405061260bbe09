package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;
import b80.e_2;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

public class MultipleWelfareMessageLayerAInvoker extends a_2 {
	public MultipleWelfareMessageLayerAInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Slots are the MultipleWelfareMessageLayer, the container ViewGroup, then the JoinPoint,
		// as attach packs them; returns null.
		MultipleWelfareMessageLayer.attach_aroundBody0((MultipleWelfareMessageLayer) objArr[0], (ViewGroup) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
