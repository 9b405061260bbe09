package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerY0Invoker extends a_2 {
	public VideoPlayerLayerY0Invoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Slots are the VideoPlayerLayer, a value for e_2.b, the View to animate, then the
		// JoinPoint.
		VideoPlayerLayer.animateLayer((VideoPlayerLayer) objArr[0], e_2.b(objArr[1]), (View) objArr[2], (JoinPoint) objArr[3]);
		return null;
	}
}
