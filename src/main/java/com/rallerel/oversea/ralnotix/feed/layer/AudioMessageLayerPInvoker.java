package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class AudioMessageLayerPInvoker extends a_2 {
	public AudioMessageLayerPInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) throws Throwable {
		Object[] objArr = this.a;
		// Slots are the AudioMessageLayer, an index value for e_2.l, the FeedItem, then the
		// JoinPoint; a null item passes through uncast.
		AudioMessageLayer.bindDataBody((AudioMessageLayer) objArr[0], e_2.l(objArr[1]), (RalnotixFeedItem.FeedItem) objArr[2], (JoinPoint) objArr[3]);
		return null;
	}
}
