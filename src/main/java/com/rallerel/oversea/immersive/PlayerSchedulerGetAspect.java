/*
 * Calls PlayerScheduler.getPlayerImpl with the scheduler from state slot 0 and the join point from
 * slot 1, returning the chosen player.
 */
package com.rallerel.oversea.immersive;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayerScheduler#getPlayerImpl} and returns the selected player.
 */
public class PlayerSchedulerGetAspect extends JoinPointInvoker {

    public PlayerSchedulerGetAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerScheduler.getPlayerImpl((PlayerScheduler) state[0], (JoinPoint) state[1]);
    }
}
