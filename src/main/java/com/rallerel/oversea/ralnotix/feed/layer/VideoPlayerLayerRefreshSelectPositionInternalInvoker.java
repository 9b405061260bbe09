package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerRefreshSelectPositionInternalInvoker extends JoinPointInvoker {
    public VideoPlayerLayerRefreshSelectPositionInternalInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The four slots are the layer, an int via ArgConverter.toInt, a
        // RalnotixFeedItem.FeedItem, then the JoinPoint; the order must match exactly or a cast
        // fails.
        VideoPlayerLayer.refreshSelectPositionInternal((VideoPlayerLayer) state[0], ArgConverter.toInt(state[1]), (RalnotixFeedItem.FeedItem) state[2], (JoinPoint) state[3]);
        return null;
    }
}
