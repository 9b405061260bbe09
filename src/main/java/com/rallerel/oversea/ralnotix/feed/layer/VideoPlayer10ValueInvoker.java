package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

/**
 * Each slot is cast by position, so the array must match the order the target method takes.
 */
public class VideoPlayer10ValueInvoker extends AroundClosure {
	public VideoPlayer10ValueInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Slots are the VideoPlayerLayer$10 receiver, two values for e_2.l, then the JoinPoint.
		return e_2.a(VideoPlayerLayer$10.onEventBody((VideoPlayerLayer$10) objArr[0], e_2.l(objArr[1]), e_2.l(objArr[2]), (JoinPoint) objArr[3]));
	}
}
