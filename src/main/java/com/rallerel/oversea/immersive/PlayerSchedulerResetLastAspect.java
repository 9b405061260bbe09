/*
 * Calls PlayerScheduler.resetLastImpl with the scheduler from state slot 0 and the join point from
 * slot 1, returning null.
 */
package com.rallerel.oversea.immersive;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayerScheduler#resetLastImpl}.
 */
public class PlayerSchedulerResetLastAspect extends JoinPointInvoker {

    public PlayerSchedulerResetLastAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerScheduler.resetLastImpl((PlayerScheduler) state[0], (JoinPoint) state[1]);
        return null;
    }
}
