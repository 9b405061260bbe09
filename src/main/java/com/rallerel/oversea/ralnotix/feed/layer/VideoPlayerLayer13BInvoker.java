package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayer13BInvoker extends AroundClosure {
	public VideoPlayerLayer13BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Returns the body's result after passing it through e_2.a, rather than null.
		return e_2.a(VideoPlayerLayer$13.onResultBody((VideoPlayerLayer$13) objArr[0], e_2.l(objArr[1]), e_2.l(objArr[2]), (JoinPoint) objArr[3]));
	}
}
