/*
 * Calls SceneLiveActivity.g2 with the activity from state[0] and the JoinPoint from state[1]; run
 * declares Throwable so checked exceptions pass through.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityNoArgThrowsInvoker extends JoinPointInvoker{

    public ActivityNoArgThrowsInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        SceneLiveActivity.g2((SceneLiveActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
