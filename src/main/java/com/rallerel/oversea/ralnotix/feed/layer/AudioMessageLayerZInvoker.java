package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class AudioMessageLayerZInvoker extends a_2 {
	public AudioMessageLayerZInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) {
		Object[] objArr = this.a;
		// Slot 0 must be the AudioMessageLayer and slot 1 the JoinPoint.
		AudioMessageLayer.onResumeBody((AudioMessageLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
