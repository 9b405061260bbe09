package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayer11BInvoker extends a_2 {
	public VideoPlayerLayer11BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) {
		Object[] objArr = this.a;
		// Slot 0 must be the VideoPlayerLayer$11 receiver and slot 1 the JoinPoint.
		VideoPlayerLayer$11.runBody((VideoPlayerLayer$11) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
