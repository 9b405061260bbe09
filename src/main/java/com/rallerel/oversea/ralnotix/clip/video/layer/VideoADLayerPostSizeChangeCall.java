package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoADLayer.postSizeChange for the woven advice.
public class VideoADLayerPostSizeChangeCall extends JoinPointInvoker {

    public VideoADLayerPostSizeChangeCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Slot 1 must hold the nested RalnotixFeedItem.FeedItem type, not the outer
        // RalnotixFeedItem, or the cast throws.
        VideoADLayer.postSizeChange((VideoADLayer) this.state[0], (RalnotixFeedItem.FeedItem) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
