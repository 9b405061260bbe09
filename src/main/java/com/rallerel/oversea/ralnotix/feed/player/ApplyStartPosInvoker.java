/*
 * AspectJ around closure whose run ignores its argument array. It calls
 * SuperPlayerManager.applyStartPos with the manager, view, video item and join point held in
 * state, then returns null because the target returns nothing.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，调用 SuperPlayerManager.applyStartPos
 */
public class ApplyStartPosInvoker extends AroundClosure {

    public ApplyStartPosInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] v = this.state;
        SuperPlayerManager.applyStartPos((SuperPlayerManager) v[0], (SuperPlayerView) v[1], (RalnotixFeedItem.FeedItem.VideoItem) v[2], (JoinPoint) v[3]);
        return null;
    }
}
