/*
 * Replays a captured call to SuperVideoTask.applyPendingSwitch for the task in slot 0, passing the
 * AspectJ JoinPoint from slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskApplyPendingSwitchInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskApplyPendingSwitchInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Throwables from the switch propagate to the caller.
        SuperVideoTask.applyPendingSwitch((SuperVideoTask) args[0], (JoinPoint) args[1]);
        return null;
    }
}
