/*
 * Replays a captured call to SuperVideoTask.onStateChanged, unpacking the task, two int values and
 * the AspectJ JoinPoint by position.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskStateChangedInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskStateChangedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Both int slots are converted through ArgConverter before the call.
        SuperVideoTask.onStateChanged((SuperVideoTask) args[0], aop.ArgConverter.intValue(args[1]), aop.ArgConverter.intValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
