/*
 * Returns VideoMessageLayer.hasUploader, boxed by ArgConverter.boxBoolean, for the layer in state
 * slot 0, a RalnotixFeedItem.FeedItem.VideoItem in slot 1 and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoMessageLayerHasUploaderInvoker extends JoinPointInvoker {
    public VideoMessageLayerHasUploaderInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.boxBoolean(VideoMessageLayer.hasUploader((VideoMessageLayer) state[0], (RalnotixFeedItem.FeedItem.VideoItem) state[1], (JoinPoint) state[2]));
    }
}
