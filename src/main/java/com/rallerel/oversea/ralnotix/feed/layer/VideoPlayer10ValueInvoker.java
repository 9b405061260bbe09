/*
 * AroundClosure for VideoPlayerLayer$10.onEventBody that keeps the body's boolean result:
 * Conversions.booleanObject boxes the primitive so the around advice gets it back as an Object
 * instead of null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class VideoPlayer10ValueInvoker extends AroundClosure {
	public VideoPlayer10ValueInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Slots are the VideoPlayerLayer$10 receiver, two values for Conversions.intValue, then the JoinPoint.
		return Conversions.booleanObject(VideoPlayerLayer$10.onEventBody((VideoPlayerLayer$10) objArr[0], Conversions.intValue(objArr[1]), Conversions.intValue(objArr[2]), (JoinPoint) objArr[3]));
	}
}
