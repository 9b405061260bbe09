/*
 * Replays a captured VideoPlayerLayer.bindDataInternal call from stored slots: the layer, an int,
 * a RalnotixFeedItem.FeedItem and the join point. It returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

public class VideoPlayerLayerInvoker extends JoinPointInvoker {
	public VideoPlayerLayerInvoker(Object[] params) {
		super(params);
	}

	@Override
	public Object run(Object[] params) throws Throwable {
		Object[] state = this.args;
		// Slot 2 is cast, so it must be a FeedItem or null.
		VideoPlayerLayer.bindDataInternal((VideoPlayerLayer) state[0], ArgConverter.toInt(state[1]), (RalnotixFeedItem.FeedItem) state[2], (JoinPoint) state[3]);
		return null;
	}
}
