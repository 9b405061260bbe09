package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayerPInvoker extends a_2 {
	public AudioPlayerLayerPInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) {
		Object[] objArr = this.a;
		// Slots are the AudioPlayerLayer, a value for e_2.l, a String, then the JoinPoint.
		AudioPlayerLayer.reportStatus((AudioPlayerLayer) objArr[0], e_2.l(objArr[1]), (String) objArr[2], (JoinPoint) objArr[3]);
		return null;
	}
}
