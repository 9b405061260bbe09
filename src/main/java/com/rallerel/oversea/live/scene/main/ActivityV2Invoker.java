/*
 * Calls SceneLiveActivity.v2 with the activity from state[0] and the JoinPoint from state[1],
 * ignoring p and returning null.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityV2Invoker extends JoinPointInvoker{

    public ActivityV2Invoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity.v2((SceneLiveActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
