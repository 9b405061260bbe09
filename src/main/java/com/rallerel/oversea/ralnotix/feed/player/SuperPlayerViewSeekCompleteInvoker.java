/*
 * Replays a captured call to onSeekCompleteBody on the SuperPlayerView$1 instance in slot 0, with
 * the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewSeekCompleteInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewSeekCompleteInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        SuperPlayerView$1.onSeekCompleteBody((SuperPlayerView$1) args[0], (JoinPoint) args[1]);
        return null;
    }
}
