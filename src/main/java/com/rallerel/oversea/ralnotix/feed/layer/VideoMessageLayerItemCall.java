package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoMessageLayerItemCall extends weaving.JoinPointInvoker {

	public VideoMessageLayerItemCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slots are layer, feed item and JoinPoint. The feed item is cast but not checked for null
		// before the call.
		VideoMessageLayer.observeRegionLayerData(
				(VideoMessageLayer) state[0],
				(RalnotixFeedItem.FeedItem) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
