/*
 * Passes a captured call to MultipleGameMessageLayer.handleValueAndFeedItem_aroundBody, with state
 * ordered target, int value, FeedItem, JoinPoint; ArgConverter.intValue produces the int on each
 * run.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class MultipleGameMessageLayerWithValueAndFeedItem extends JoinPointInvoker {
    public MultipleGameMessageLayerWithValueAndFeedItem(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MultipleGameMessageLayer.handleValueAndFeedItem_aroundBody((MultipleGameMessageLayer) state[0],
                ArgConverter.intValue(state[1]), (RalnotixFeedItem.FeedItem) state[2], (JoinPoint) state[3]);
        // Returns null because the result of the called body is not used.
        return null;
    }
}
