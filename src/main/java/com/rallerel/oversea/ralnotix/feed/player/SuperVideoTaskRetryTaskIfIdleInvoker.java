/*
 * Replays a captured call to SuperVideoTask.retryTaskIfIdle for the task in slot 0, passing the
 * AspectJ JoinPoint from slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskRetryTaskIfIdleInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskRetryTaskIfIdleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        SuperVideoTask.retryTaskIfIdle((SuperVideoTask) args[0], (JoinPoint) args[1]);
        return null;
    }
}
