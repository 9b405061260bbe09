/*
 * Replays a captured call to SuperPlayerView.setP2pLoadDataStatusInternal, unpacking the view, a
 * string, an int, a boolean and the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewSetP2pLoadDataStatusInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewSetP2pLoadDataStatusInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Five slots are read; slots 2 and 3 are converted to primitives.
        SuperPlayerView.setP2pLoadDataStatusInternal((SuperPlayerView) args[0], (String) args[1], aop.ArgConverter.intValue(args[2]), aop.ArgConverter.booleanValue(args[3]), (JoinPoint) args[4]);
        return null;
    }
}
