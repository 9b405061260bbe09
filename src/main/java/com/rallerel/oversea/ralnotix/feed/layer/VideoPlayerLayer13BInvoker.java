/*
 * AroundClosure for VideoPlayerLayer$13.onResultBody; its state holds the receiver, two boxed ints
 * unboxed by Conversions.intValue in slot order, then the JoinPoint, and any Throwable from the
 * body passes through run.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayer13BInvoker extends AroundClosure {
	public VideoPlayerLayer13BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Returns the body's result after passing it through Conversions.booleanObject, rather than null.
		return Conversions.booleanObject(VideoPlayerLayer$13.onResultBody((VideoPlayerLayer$13) objArr[0], Conversions.intValue(objArr[1]), Conversions.intValue(objArr[2]), (JoinPoint) objArr[3]));
	}
}
