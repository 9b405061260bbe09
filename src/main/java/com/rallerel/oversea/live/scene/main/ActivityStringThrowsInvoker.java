/*
 * Calls SceneLiveActivity.T1 with the activity, a String from state[1] and the JoinPoint from
 * state[2]; checked exceptions pass through run.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityStringThrowsInvoker extends JoinPointInvoker {

    public ActivityStringThrowsInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        SceneLiveActivity.T1((SceneLiveActivity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
