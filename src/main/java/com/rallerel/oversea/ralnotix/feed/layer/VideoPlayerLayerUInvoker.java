/*
 * Proceeds into VideoPlayerLayer.savePlayRecordInternal with the layer and JoinPoint held in the
 * AroundClosure state; nothing from the body is returned, so run yields null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerUInvoker extends AroundClosure {
	public VideoPlayerLayerUInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		VideoPlayerLayer.savePlayRecordInternal((VideoPlayerLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
