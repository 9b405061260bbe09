package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerRefreshFoldDeviceStateImplInvoker extends JoinPointInvoker {
    public MultipleVideoLayerRefreshFoldDeviceStateImplInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 1 must be a RalnotixFeedItem.FeedItem and slot 2 the JoinPoint; run declares
        // Throwable, so failures reach the caller.
        MultipleVideoLayer.refreshFoldDeviceStateImpl((MultipleVideoLayer) state[0], (RalnotixFeedItem.FeedItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
