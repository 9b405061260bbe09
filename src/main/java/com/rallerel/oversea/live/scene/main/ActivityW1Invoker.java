/*
 * Calls SceneLiveActivity.W1 with the activity from state[0] and the JoinPoint from state[1];
 * checked exceptions pass through run.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityW1Invoker extends JoinPointInvoker{

    public ActivityW1Invoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        SceneLiveActivity.W1((SceneLiveActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
