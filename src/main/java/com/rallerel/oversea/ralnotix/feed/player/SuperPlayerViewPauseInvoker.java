/*
 * Replays a captured call to onPauseBody on the SuperPlayerView$7 instance in slot 0, with the
 * AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewPauseInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewPauseInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        SuperPlayerView$7.onPauseBody((SuperPlayerView$7) args[0], (JoinPoint) args[1]);
        return null;
    }
}
