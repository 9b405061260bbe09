/*
 * AroundClosure for VideoPlayerLayer$12.onUpdateBody; both int parameters are held boxed in slots
 * 1 and 2 and unboxed in that order, so swapping them in the state array swaps the arguments; run
 * returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayer12BInvoker extends AroundClosure {
	public VideoPlayerLayer12BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		// Slots are the VideoPlayerLayer$12 receiver, two values for Conversions.intValue, then the JoinPoint.
		VideoPlayerLayer$12.onUpdateBody((VideoPlayerLayer$12) objArr[0], Conversions.intValue(objArr[1]), Conversions.intValue(objArr[2]), (JoinPoint) objArr[3]);
		return null;
	}
}
