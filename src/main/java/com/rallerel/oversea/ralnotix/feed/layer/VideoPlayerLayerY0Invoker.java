package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerY0Invoker extends AroundClosure {
	public VideoPlayerLayerY0Invoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Slots are the VideoPlayerLayer, a value for Conversions.booleanValue, the View to animate, then the
		// JoinPoint.
		VideoPlayerLayer.animateLayer((VideoPlayerLayer) objArr[0], Conversions.booleanValue(objArr[1]), (View) objArr[2], (JoinPoint) objArr[3]);
		return null;
	}
}
