/*
 * Replays a captured call to SuperVideoTask.changeTargetIfPending for the task in slot 0, passing
 * the AspectJ JoinPoint from slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskChangeTargetIfPendingInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskChangeTargetIfPendingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Throwables propagate; null is returned otherwise.
        SuperVideoTask.changeTargetIfPending((SuperVideoTask) args[0], (JoinPoint) args[1]);
        return null;
    }
}
