package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class AudioMessageLayerPInvoker extends AroundClosure {
	public AudioMessageLayerPInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Slots are the AudioMessageLayer, an index value for e_2.l, the FeedItem, then the
		// JoinPoint; a null item passes through uncast.
		AudioMessageLayer.bindDataBody((AudioMessageLayer) objArr[0], e_2.l(objArr[1]), (RalnotixFeedItem.FeedItem) objArr[2], (JoinPoint) objArr[3]);
		return null;
	}
}
