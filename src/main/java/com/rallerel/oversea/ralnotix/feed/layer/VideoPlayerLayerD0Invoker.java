package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerD0Invoker extends a_2 {
	public VideoPlayerLayerD0Invoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Expects the VideoPlayerLayer in slot 0 and the JoinPoint in slot 1; returns null.
		VideoPlayerLayer.onLayerUnselectedInternal((VideoPlayerLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
