/*
 * Replays a captured bindEpisodeTitle call on VideoMessageLayer with a boolean flag and the item's
 * VideoItem, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoMessageLayerVideoItemCall extends weaving.JoinPointInvoker {

	public VideoMessageLayerVideoItemCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Casts follow the stored order of layer, boolean, VideoItem, join point, so the array
		// must be built in that order.
		VideoMessageLayer.bindEpisodeTitle(
				(VideoMessageLayer) state[0],
				weaving.Boxing.unboxBoolean(state[1]),
				(RalnotixFeedItem.FeedItem.VideoItem) state[2],
				(JoinPoint) state[3]);
		return null;
	}
}
