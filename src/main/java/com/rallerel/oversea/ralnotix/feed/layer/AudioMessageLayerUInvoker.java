package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class AudioMessageLayerUInvoker extends a_2 {
	public AudioMessageLayerUInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) {
		Object[] objArr = this.a;
		// Slots are the AudioMessageLayer, the View to bind, then the JoinPoint; always returns
		// null.
		AudioMessageLayer.bindViews((AudioMessageLayer) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
