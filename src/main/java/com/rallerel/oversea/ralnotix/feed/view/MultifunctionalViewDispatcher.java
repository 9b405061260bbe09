/*
 * Forwards the stored boundArgs to RalnotixMultifunctionalView.updateBottomLayer: slot 0 is the
 * view, slot 1 the feed item's bottom layer, slot 2 a boolean unboxed by ArgConverter and slot 3
 * the join point, so the array order must match these casts.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aopinternal.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

public class MultifunctionalViewDispatcher extends JoinPointInvoker {
    public MultifunctionalViewDispatcher(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] boundArgs = this.boundArgs;
        RalnotixMultifunctionalView.updateBottomLayer((RalnotixMultifunctionalView) boundArgs[0], (RalnotixFeedItem.FeedItem.BottomLayer) boundArgs[1], aopinternal.ArgConverter.unboxBoolean(boundArgs[2]), (JoinPoint) boundArgs[3]);
        return null;
    }
}
