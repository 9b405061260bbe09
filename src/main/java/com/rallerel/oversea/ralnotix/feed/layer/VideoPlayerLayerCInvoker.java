/*
 * AroundClosure that runs VideoPlayerLayer.onLayerSelectedInternal with the layer in state slot 0
 * and the JoinPoint in slot 1, returning null and letting the body's exceptions propagate.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerCInvoker extends AroundClosure {
	public VideoPlayerLayerCInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		VideoPlayerLayer.onLayerSelectedInternal((VideoPlayerLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
