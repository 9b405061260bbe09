/*
 * Calls AudioRemindLayer.applyBindData with four stored values: the layer, an int from
 * ArgConverter.toInt, the feed item and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

public class AudioRemindLayerFeedItemInvoker extends JoinPointInvoker {
    public AudioRemindLayerFeedItemInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Index order must match the delegate's parameters, with the JoinPoint last at index 3.
        AudioRemindLayer.applyBindData(
                (AudioRemindLayer) this.args[0],
                ArgConverter.toInt(this.args[1]),
                (RalnotixFeedItem.FeedItem) this.args[2],
                (JoinPoint) this.args[3]
        );
        return null;
    }
}
