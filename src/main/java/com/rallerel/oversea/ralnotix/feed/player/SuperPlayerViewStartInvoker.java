/*
 * Replays a captured call to onStartBody on the SuperPlayerView$6 instance in slot 0, with the
 * AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewStartInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewStartInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        SuperPlayerView$6.onStartBody((SuperPlayerView$6) args[0], (JoinPoint) args[1]);
        return null;
    }
}
