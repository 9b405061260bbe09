/*
 * Wraps VOD-preload arguments in an invoker whose run casts the inherited state entries back and
 * calls SuperPlayerManager.preloadVodPlayerBody, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

public class SuperPlayerManagerPreloadVodPlayerCall extends aopruntime.JoinPointInvoker {
    public SuperPlayerManagerPreloadVodPlayerCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) throws Throwable {
        // Entry 1 goes through as a plain Object and entry 3 is a boxed int.
        SuperPlayerManager.preloadVodPlayerBody((SuperPlayerManager) state[0], state[1], (SuperVideoTask) state[2], aopruntime.ArgConverter.intValue(state[3]), (String) state[4], (RalnotixFeedItem.FeedItem) state[5], (org.aspectj.lang.JoinPoint) state[6]);
        return null;
    }
}
