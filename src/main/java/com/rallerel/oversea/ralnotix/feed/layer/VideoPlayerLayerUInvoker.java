package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerUInvoker extends a_2 {
	public VideoPlayerLayerUInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) {
		Object[] objArr = this.a;
		// Expects the VideoPlayerLayer in slot 0 and the JoinPoint in slot 1; always returns null.
		VideoPlayerLayer.savePlayRecordInternal((VideoPlayerLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
