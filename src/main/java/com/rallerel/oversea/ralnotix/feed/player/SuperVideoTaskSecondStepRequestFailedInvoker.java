/*
 * Replays a captured call to SuperVideoTask.onSecondStepRequestFailed, unpacking the task, an int
 * code, a Throwable and the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskSecondStepRequestFailedInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskSecondStepRequestFailedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // The Throwable is passed on as data, not thrown.
        SuperVideoTask.onSecondStepRequestFailed((SuperVideoTask) args[0], aop.ArgConverter.intValue(args[1]), (Throwable) args[2], (JoinPoint) args[3]);
        return null;
    }
}
