/*
 * AroundClosure for VideoPlayerLayer.startLogoAnimation, fed from state slots 0 and 1 as the layer
 * and JoinPoint; the run argument is not read and null is returned.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerH0Invoker2 extends AroundClosure {
	public VideoPlayerLayerH0Invoker2(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		VideoPlayerLayer.startLogoAnimation((VideoPlayerLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
