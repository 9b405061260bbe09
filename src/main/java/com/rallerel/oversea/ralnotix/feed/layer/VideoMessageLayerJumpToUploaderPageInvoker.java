/*
 * Calls VideoMessageLayer.jumpToUploaderPage with the layer from state slot 0, the video item from
 * slot 1 and the JoinPoint from slot 2, taking all three from the inherited state array rather
 * than run's args, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoMessageLayerJumpToUploaderPageInvoker extends JoinPointInvoker {
    public VideoMessageLayerJumpToUploaderPageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must be a RalnotixFeedItem.FeedItem.VideoItem, or the cast throws
        // ClassCastException before the call.
        VideoMessageLayer.jumpToUploaderPage((VideoMessageLayer) state[0], (RalnotixFeedItem.FeedItem.VideoItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
