/*
 * Replays a captured call to onInfoBody on a SuperPlayerView$2 instance with two ints and the
 * JoinPoint, returning its boolean result.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewInfoInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // The primitive result is boxed so the caller receives an Object.
        return aop.ArgConverter.booleanObject(SuperPlayerView$2.onInfoBody((SuperPlayerView$2) args[0], aop.ArgConverter.intValue(args[1]), aop.ArgConverter.intValue(args[2]), (JoinPoint) args[3]));
    }
}
