package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

public class MultipleWelfareMessageLayerAInvoker extends AroundClosure {
	public MultipleWelfareMessageLayerAInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Slots are the MultipleWelfareMessageLayer, the container ViewGroup, then the JoinPoint,
		// as attach packs them; returns null.
		MultipleWelfareMessageLayer.attach_aroundBody0((MultipleWelfareMessageLayer) objArr[0], (ViewGroup) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
