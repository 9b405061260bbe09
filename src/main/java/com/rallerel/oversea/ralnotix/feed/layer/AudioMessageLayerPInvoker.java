package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class AudioMessageLayerPInvoker extends AroundClosure {
	public AudioMessageLayerPInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Slots are the AudioMessageLayer, an index value for Conversions.intValue, the FeedItem, then the
		// JoinPoint; a null item passes through uncast.
		AudioMessageLayer.bindDataBody((AudioMessageLayer) objArr[0], Conversions.intValue(objArr[1]), (RalnotixFeedItem.FeedItem) objArr[2], (JoinPoint) objArr[3]);
		return null;
	}
}
