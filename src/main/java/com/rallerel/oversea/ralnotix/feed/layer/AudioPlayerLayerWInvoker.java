/*
 * AroundClosure whose run calls AudioPlayerLayer.handleViewAttached with state slot 0 as the layer
 * and slot 1 as the JoinPoint, and it returns null every time.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayerWInvoker extends AroundClosure {
	public AudioPlayerLayerWInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		AudioPlayerLayer.handleViewAttached((AudioPlayerLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
