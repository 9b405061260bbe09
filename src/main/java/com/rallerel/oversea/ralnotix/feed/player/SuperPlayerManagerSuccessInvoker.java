/*
 * Replays a captured call to onSuccessBody on the SuperPlayerManager$1 instance in slot 0,
 * together with the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerManagerSuccessInvoker extends aop.JoinPointInvoker {
    public SuperPlayerManagerSuccessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Any Throwable from the body propagates; otherwise null is returned.
        SuperPlayerManager$1.onSuccessBody((SuperPlayerManager$1) args[0], (JoinPoint) args[1]);
        return null;
    }
}
