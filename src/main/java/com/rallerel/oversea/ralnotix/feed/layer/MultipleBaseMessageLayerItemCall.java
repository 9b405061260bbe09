/*
 * Replays a captured bindMessage call on MultipleBaseMessageLayer, unpacking a position and a feed
 * item from the stored array, and returns null to the caller.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class MultipleBaseMessageLayerItemCall extends weaving.JoinPointInvoker {

	public MultipleBaseMessageLayerItemCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slot order is fixed as layer, int position, feed item, join point; the args parameter is
		// not read.
		MultipleBaseMessageLayer.bindMessage(
				(MultipleBaseMessageLayer) state[0],
				weaving.Boxing.unboxInt(state[1]),
				(RalnotixFeedItem.FeedItem) state[2],
				(JoinPoint) state[3]);
		return null;
	}
}
