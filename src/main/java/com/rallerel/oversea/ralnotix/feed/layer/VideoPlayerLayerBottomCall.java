/*
 * Replays a captured refreshFoldDeviceStateInternal call on VideoPlayerLayer for one feed item and
 * returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoPlayerLayerBottomCall extends weaving.JoinPointInvoker {

	public VideoPlayerLayerBottomCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Target exceptions, checked ones included, pass straight out because invoke declares
		// throws Throwable; casts expect layer, feed item, join point.
		VideoPlayerLayer.refreshFoldDeviceStateInternal(
				(VideoPlayerLayer) state[0],
				(RalnotixFeedItem.FeedItem) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
