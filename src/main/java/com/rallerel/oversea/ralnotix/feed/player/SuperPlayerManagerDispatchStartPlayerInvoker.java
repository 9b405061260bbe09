/*
 * Replays a captured call to SuperPlayerManager.dispatchStartPlayer, unpacking manager, view, an
 * int, two strings and the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerManagerDispatchStartPlayerInvoker extends aop.JoinPointInvoker {
    public SuperPlayerManagerDispatchStartPlayerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Throwables from the dispatch propagate; on normal completion null is returned.
        SuperPlayerManager.dispatchStartPlayer((SuperPlayerManager) args[0], (SuperPlayerView) args[1], aop.ArgConverter.intValue(args[2]), (String) args[3], (String) args[4], (JoinPoint) args[5]);
        return null;
    }
}
