/*
 * Replays a captured call to SuperPlayerView.shiftP2pCachePolicyInternal, unpacking the view, a
 * string, an int, a boolean and the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewShiftP2pCachePolicyInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewShiftP2pCachePolicyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Uses the same five-slot layout as the P2P load-status invoker.
        SuperPlayerView.shiftP2pCachePolicyInternal((SuperPlayerView) args[0], (String) args[1], aop.ArgConverter.intValue(args[2]), aop.ArgConverter.booleanValue(args[3]), (JoinPoint) args[4]);
        return null;
    }
}
