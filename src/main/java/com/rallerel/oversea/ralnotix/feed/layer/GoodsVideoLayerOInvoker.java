/*
 * AroundClosure for GoodsVideoLayer.onVideoMessageBody: the state array holds the layer, the
 * VideoMessage, then the JoinPoint, and run passes them through in that order and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import player.message.VideoMessage;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayerOInvoker extends AroundClosure {
	public GoodsVideoLayerOInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		GoodsVideoLayer.onVideoMessageBody((GoodsVideoLayer) objArr[0], (VideoMessage) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
