/*
 * AroundClosure for VideoPlayerLayer.adjustPlayerLayout; the boolean flag is stored boxed in state
 * slot 1 and turned back into a primitive with Conversions.booleanValue before the call, and run
 * returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerR0Invoker extends AroundClosure {
	public VideoPlayerLayerR0Invoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		// Slots are the VideoPlayerLayer, a value for Conversions.booleanValue, then the JoinPoint.
		VideoPlayerLayer.adjustPlayerLayout((VideoPlayerLayer) objArr[0], Conversions.booleanValue(objArr[1]), (JoinPoint) objArr[2]);
		return null;
	}
}
