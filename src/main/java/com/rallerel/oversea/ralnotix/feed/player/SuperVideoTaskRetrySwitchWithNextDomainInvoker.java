/*
 * Replays a captured call to SuperVideoTask.retrySwitchWithNextDomain for the task in slot 0,
 * passing the AspectJ JoinPoint from slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskRetrySwitchWithNextDomainInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskRetrySwitchWithNextDomainInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Throwables from the retry propagate through invoke.
        SuperVideoTask.retrySwitchWithNextDomain((SuperVideoTask) args[0], (JoinPoint) args[1]);
        return null;
    }
}
