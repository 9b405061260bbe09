/*
 * Passes a captured call to GoodsVideoLayer.handleValueAndFeedItem_aroundBody; state holds the
 * target, an int value, a FeedItem and the JoinPoint in that order, like the other value-then-item
 * closures in this package.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class GoodsVideoLayerWithValueAndFeedItem extends JoinPointInvoker {
    public GoodsVideoLayerWithValueAndFeedItem(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args argument of run is not read.
        GoodsVideoLayer.handleValueAndFeedItem_aroundBody((GoodsVideoLayer) state[0], ArgConverter.intValue(state[1]),
                (RalnotixFeedItem.FeedItem) state[2], (JoinPoint) state[3]);
        return null;
    }
}
