/*
 * AroundClosure for MultipleWelfareMessageLayer.attachBody; the state array holds the layer, the
 * ViewGroup, then the JoinPoint, and run forwards them in that order and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.ViewGroup;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class MultipleWelfareMessageLayerSInvoker extends AroundClosure {
	public MultipleWelfareMessageLayerSInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		MultipleWelfareMessageLayer.attachBody((MultipleWelfareMessageLayer) objArr[0], (ViewGroup) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
