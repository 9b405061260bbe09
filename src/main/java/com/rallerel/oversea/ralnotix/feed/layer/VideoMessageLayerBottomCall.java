/*
 * Replays a captured bindBottomLayer call on VideoMessageLayer with a boolean flag and the item's
 * BottomLayer, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoMessageLayerBottomCall extends weaving.JoinPointInvoker {

	public VideoMessageLayerBottomCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// State slots run layer, boxed boolean, BottomLayer, join point; the args parameter handed
		// to invoke is not read.
		VideoMessageLayer.bindBottomLayer(
				(VideoMessageLayer) state[0],
				weaving.Boxing.unboxBoolean(state[1]),
				(RalnotixFeedItem.FeedItem.BottomLayer) state[2],
				(JoinPoint) state[3]);
		return null;
	}
}
