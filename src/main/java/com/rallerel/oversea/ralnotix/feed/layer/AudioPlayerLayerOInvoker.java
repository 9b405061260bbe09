package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayerOInvoker extends AroundClosure {
	public AudioPlayerLayerOInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Slots are the AudioPlayerLayer, a value for Conversions.intValue, two Strings in order, then the
		// JoinPoint.
		AudioPlayerLayer.logStepWithState((AudioPlayerLayer) objArr[0], Conversions.intValue(objArr[1]), (String) objArr[2], (String) objArr[3], (JoinPoint) objArr[4]);
		return null;
	}
}
