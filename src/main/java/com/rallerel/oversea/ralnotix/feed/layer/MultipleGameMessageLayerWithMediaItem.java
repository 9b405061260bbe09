package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMediaItem;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class MultipleGameMessageLayerWithMediaItem extends JoinPointInvoker {
    public MultipleGameMessageLayerWithMediaItem(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[1] is a RalnotixMediaItem, not a FeedItem. The cast throws ClassCastException if
        // the captured state stores another non-null type there.
        MultipleGameMessageLayer.handleMediaItem_aroundBody((MultipleGameMessageLayer) state[0],
                (RalnotixMediaItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
