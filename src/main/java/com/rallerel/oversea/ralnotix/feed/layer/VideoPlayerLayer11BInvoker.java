/*
 * Proceeds into VideoPlayerLayer$11.runBody with the receiver and JoinPoint captured in the
 * AroundClosure state, without reading the array given to run, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayer11BInvoker extends AroundClosure {
	public VideoPlayerLayer11BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		VideoPlayerLayer$11.runBody((VideoPlayerLayer$11) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
