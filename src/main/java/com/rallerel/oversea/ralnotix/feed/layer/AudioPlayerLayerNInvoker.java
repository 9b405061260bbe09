package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayerNInvoker extends a_2 {
	public AudioPlayerLayerNInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Slots are the AudioPlayerLayer, a value for e_2.l, a String, then the JoinPoint.
		AudioPlayerLayer.logPositionSimple((AudioPlayerLayer) objArr[0], e_2.l(objArr[1]), (String) objArr[2], (JoinPoint) objArr[3]);
		return null;
	}
}
