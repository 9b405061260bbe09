package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerH0Invoker2 extends a_2 {
	public VideoPlayerLayerH0Invoker2(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) {
		Object[] objArr = this.a;
		// Slot 0 must be the VideoPlayerLayer and slot 1 the JoinPoint; always returns null.
		VideoPlayerLayer.startLogoAnimation((VideoPlayerLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
