/*
 * Replays a captured call to onInfoBody on a SuperPlayerManager$9 instance, passing two ints and
 * the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerManagerInfoInvoker extends aop.JoinPointInvoker {
    public SuperPlayerManagerInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // The primitive boolean result is boxed through ArgConverter so it fits invoke's Object
        // return.
        return aop.ArgConverter.booleanObject(SuperPlayerManager$9.onInfoBody((SuperPlayerManager$9) args[0], aop.ArgConverter.intValue(args[1]), aop.ArgConverter.intValue(args[2]), (JoinPoint) args[3]));
    }
}
