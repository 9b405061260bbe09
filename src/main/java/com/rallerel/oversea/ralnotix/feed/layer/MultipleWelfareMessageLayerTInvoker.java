package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class MultipleWelfareMessageLayerTInvoker extends AroundClosure {
	public MultipleWelfareMessageLayerTInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Slots are the MultipleWelfareMessageLayer, an index value for Conversions.intValue, the FeedItem, then
		// the JoinPoint; the result is always null.
		MultipleWelfareMessageLayer.bindFeedItem((MultipleWelfareMessageLayer) objArr[0], Conversions.intValue(objArr[1]), (RalnotixFeedItem.FeedItem) objArr[2], (JoinPoint) objArr[3]);
		return null;
	}
}
