/*
 * Replays a captured call to SuperPlayerManager.fillReportParams, unpacking manager, view, an
 * untyped slot, a feed item and the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import org.aspectj.lang.JoinPoint;

public class SuperPlayerManagerFillReportParamsInvoker extends aop.JoinPointInvoker {
    public SuperPlayerManagerFillReportParamsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Slot 2 is passed without a cast, so any object type is accepted there.
        SuperPlayerManager.fillReportParams((SuperPlayerManager) args[0], (SuperPlayerView) args[1], args[2], (RalnotixFeedItem.FeedItem) args[3], (JoinPoint) args[4]);
        return null;
    }
}
