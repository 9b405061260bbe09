package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayerPInvoker extends AroundClosure {
	public AudioPlayerLayerPInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		// Slots are the AudioPlayerLayer, a value for Conversions.intValue, a String, then the JoinPoint.
		AudioPlayerLayer.reportStatus((AudioPlayerLayer) objArr[0], Conversions.intValue(objArr[1]), (String) objArr[2], (JoinPoint) objArr[3]);
		return null;
	}
}
