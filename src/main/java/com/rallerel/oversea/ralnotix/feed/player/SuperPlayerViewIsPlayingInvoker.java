/*
 * Replays a captured call to SuperPlayerView.isPlayingInternal and returns its boolean result
 * boxed as an Object.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewIsPlayingInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewIsPlayingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        return aop.ArgConverter.booleanObject(SuperPlayerView.isPlayingInternal((SuperPlayerView) args[0], (JoinPoint) args[1]));
    }
}
