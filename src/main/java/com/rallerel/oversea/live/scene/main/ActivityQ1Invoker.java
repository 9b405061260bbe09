/*
 * Calls SceneLiveActivity.Q1 with the activity from state[0] and the JoinPoint from state[1],
 * ignoring p and returning null.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityQ1Invoker extends JoinPointInvoker{

    public ActivityQ1Invoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity.Q1((SceneLiveActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
