/*
 * Passes a captured call to
 * VideoMessageLayer.VideoInfoViewClickListenerImpl.openAppointmentJump_aroundBody; state[0] is the
 * click listener, state[1] a nested FeedItem.VideoItem rather than a whole FeedItem, and state[2]
 * the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoMessageLayerVideoInfoClickWithVideoItem extends JoinPointInvoker {
    public VideoMessageLayerVideoInfoClickWithVideoItem(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // If state[1] is non-null and not a VideoItem, this cast throws ClassCastException.
        VideoMessageLayer.VideoInfoViewClickListenerImpl.openAppointmentJump_aroundBody(
                (VideoMessageLayer.VideoInfoViewClickListenerImpl) state[0],
                (RalnotixFeedItem.FeedItem.VideoItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
