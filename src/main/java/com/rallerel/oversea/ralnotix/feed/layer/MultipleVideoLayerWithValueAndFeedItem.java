/*
 * Passes a captured call to MultipleVideoLayer.handleValueAndFeedItem_aroundBody; state must hold,
 * at indices 0 to 3, the layer, a value ArgConverter.intValue can convert, a FeedItem and the
 * JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class MultipleVideoLayerWithValueAndFeedItem extends JoinPointInvoker {
    public MultipleVideoLayerWithValueAndFeedItem(Object[] args) {
        super(args);
    }

    /**
     * Exceptions from the body are not caught and pass out of run.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        MultipleVideoLayer.handleValueAndFeedItem_aroundBody((MultipleVideoLayer) state[0],
                ArgConverter.intValue(state[1]), (RalnotixFeedItem.FeedItem) state[2], (JoinPoint) state[3]);
        return null;
    }
}
