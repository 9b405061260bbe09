/*
 * Replays a captured call to onErrorBody on a SuperPlayerView$9 instance with two ints and the
 * JoinPoint, returning its boolean result.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewErrorInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewErrorInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // The boolean result is boxed through ArgConverter for the Object return.
        return aop.ArgConverter.booleanObject(SuperPlayerView$9.onErrorBody((SuperPlayerView$9) args[0], aop.ArgConverter.intValue(args[1]), aop.ArgConverter.intValue(args[2]), (JoinPoint) args[3]));
    }
}
