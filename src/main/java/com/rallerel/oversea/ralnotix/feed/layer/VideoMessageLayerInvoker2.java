package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

public class VideoMessageLayerInvoker2 extends JoinPointInvoker {
	public VideoMessageLayerInvoker2(Object[] params) {
		super(params);
	}

	@Override
	public Object invoke(Object[] params) throws Throwable {
		// Slot 2 must be a RalnotixFeedItem.FeedItem or null. Slot 1 goes through
		// ArgConverter.toInt, not a direct cast.
		VideoMessageLayer.applyBindData((VideoMessageLayer) state[0], ArgConverter.toInt(state[1]), (RalnotixFeedItem.FeedItem) state[2], (JoinPoint) state[3]);
		return null;
	}
}
