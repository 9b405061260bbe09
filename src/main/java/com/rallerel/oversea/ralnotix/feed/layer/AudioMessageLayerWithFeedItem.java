/*
 * Passes a captured call to AudioMessageLayer.openJumpUrl_aroundBody, with state laid out as
 * target, FeedItem, JoinPoint; a null FeedItem passes the cast unchanged.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class AudioMessageLayerWithFeedItem extends JoinPointInvoker {
    public AudioMessageLayerWithFeedItem(Object[] args) {
        super(args);
    }

    /**
     * run declares Throwable, so anything the body throws is not caught here and reaches the
     * caller of run.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        AudioMessageLayer.openJumpUrl_aroundBody((AudioMessageLayer) state[0], (RalnotixFeedItem.FeedItem) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
