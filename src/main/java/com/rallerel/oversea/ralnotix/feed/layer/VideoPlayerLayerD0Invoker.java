/*
 * Counterpart for VideoPlayerLayer.onLayerUnselectedInternal: run casts the two state slots to the
 * layer and JoinPoint, calls the body, and returns null without reading its argument.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerD0Invoker extends AroundClosure {
	public VideoPlayerLayerD0Invoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		VideoPlayerLayer.onLayerUnselectedInternal((VideoPlayerLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
