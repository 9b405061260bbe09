/*
 * AroundClosure for AudioMessageLayer.bindViews: the state array holds the layer, the View, then
 * the JoinPoint, and run passes them in that order, does not read its own argument, and returns
 * null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class AudioMessageLayerUInvoker extends AroundClosure {
	public AudioMessageLayerUInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		AudioMessageLayer.bindViews((AudioMessageLayer) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
