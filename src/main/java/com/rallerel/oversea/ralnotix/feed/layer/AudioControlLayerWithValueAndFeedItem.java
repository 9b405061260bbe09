/*
 * Unpacks the inherited state array by position and passes it to
 * AudioControlLayer.handleValueAndFeedItem_aroundBody: the target at 0, an int value at 1, a
 * FeedItem at 2 and the JoinPoint at 3.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class AudioControlLayerWithValueAndFeedItem extends JoinPointInvoker {
    public AudioControlLayerWithValueAndFeedItem(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter of run is never read; only state is used.
        AudioControlLayer.handleValueAndFeedItem_aroundBody((AudioControlLayer) state[0], ArgConverter.intValue(state[1]),
                (RalnotixFeedItem.FeedItem) state[2], (JoinPoint) state[3]);
        return null;
    }
}
