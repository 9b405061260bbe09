/*
 * Replays a captured call to SuperVideoTask.onSwitchFinished for the task in slot 0, passing the
 * AspectJ JoinPoint from slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskSwitchFinishedInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskSwitchFinishedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        SuperVideoTask.onSwitchFinished((SuperVideoTask) args[0], (JoinPoint) args[1]);
        return null;
    }
}
