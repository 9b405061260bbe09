package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayerBindFeedItemInvoker extends JoinPointInvoker {
    public GoodsVideoLayerBindFeedItemInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 1 must be a RalnotixFeedItem.FeedItem with the JoinPoint in slot 2; errors
        // propagate because run declares Throwable.
        GoodsVideoLayer.bindFeedItem((GoodsVideoLayer) state[0], (RalnotixFeedItem.FeedItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
