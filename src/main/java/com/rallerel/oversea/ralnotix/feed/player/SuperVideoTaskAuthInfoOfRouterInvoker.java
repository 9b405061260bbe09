/*
 * Replays a captured call to SuperVideoTask.getAuthInfoOfRouter for the task in slot 0 and returns
 * its result unchanged.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskAuthInfoOfRouterInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskAuthInfoOfRouterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        return SuperVideoTask.getAuthInfoOfRouter((SuperVideoTask) args[0], (JoinPoint) args[1]);
    }
}
