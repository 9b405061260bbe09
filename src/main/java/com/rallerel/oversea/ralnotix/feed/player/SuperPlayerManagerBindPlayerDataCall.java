/*
 * Wraps bindPlayerData arguments in an invoker; run casts the inherited state entries back and
 * calls SuperPlayerManager.bindPlayerData with them.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

public class SuperPlayerManagerBindPlayerDataCall extends aopruntime.JoinPointInvoker {
    public SuperPlayerManagerBindPlayerDataCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) throws Throwable {
        // Entry 2 is passed uncast, as a plain Object.
        SuperPlayerManager.bindPlayerData((SuperPlayerManager) state[0], (SuperPlayerView) state[1], state[2], (RalnotixFeedItem.FeedItem) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        return null;
    }
}
