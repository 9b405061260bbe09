/*
 * Calls PlayerScheduler.releaseImpl with the scheduler from state slot 0 and the join point from
 * slot 1, returning null.
 */
package com.rallerel.oversea.immersive;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayerScheduler#releaseImpl}.
 */
public class PlayerSchedulerReleaseAspect extends JoinPointInvoker {

    public PlayerSchedulerReleaseAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerScheduler.releaseImpl((PlayerScheduler) state[0], (JoinPoint) state[1]);
        return null;
    }
}
