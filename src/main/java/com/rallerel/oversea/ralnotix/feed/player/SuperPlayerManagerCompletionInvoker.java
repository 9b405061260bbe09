/*
 * Replays a captured call to onCompletionBody on a SuperPlayerManager$8 instance, passing two int
 * values and the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerManagerCompletionInvoker extends aop.JoinPointInvoker {
    public SuperPlayerManagerCompletionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Both int slots go through ArgConverter; null is returned because the body returns
        // nothing.
        SuperPlayerManager$8.onCompletionBody((SuperPlayerManager$8) args[0], aop.ArgConverter.intValue(args[1]), aop.ArgConverter.intValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
