package com.rallerel.oversea.ralnotix.feed.layer;

import player.message.VideoMessage;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayerOInvoker extends a_2 {
	public GoodsVideoLayerOInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Slots are the GoodsVideoLayer, the VideoMessage, then the JoinPoint; the result is
		// always null.
		GoodsVideoLayer.onVideoMessageBody((GoodsVideoLayer) objArr[0], (VideoMessage) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
