package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerCInvoker extends a_2 {
	public VideoPlayerLayerCInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Slot 0 must be the VideoPlayerLayer and slot 1 the JoinPoint, or the casts throw.
		VideoPlayerLayer.onLayerSelectedInternal((VideoPlayerLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
