package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerR0Invoker extends a_2 {
	public VideoPlayerLayerR0Invoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) {
		Object[] objArr = this.a;
		// Slots are the VideoPlayerLayer, a value for e_2.b, then the JoinPoint.
		VideoPlayerLayer.adjustPlayerLayout((VideoPlayerLayer) objArr[0], e_2.b(objArr[1]), (JoinPoint) objArr[2]);
		return null;
	}
}
