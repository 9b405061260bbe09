/*
 * Replays a captured call to onCompletionBody on a SuperPlayerView$8 instance, passing two int
 * values and the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerViewCompletionInvoker extends aop.JoinPointInvoker {
    public SuperPlayerViewCompletionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Both int slots are converted through ArgConverter before the call.
        SuperPlayerView$8.onCompletionBody((SuperPlayerView$8) args[0], aop.ArgConverter.intValue(args[1]), aop.ArgConverter.intValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
