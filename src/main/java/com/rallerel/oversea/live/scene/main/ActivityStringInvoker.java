/*
 * Calls SceneLiveActivity.r2 with the activity from state[0], a String from state[1] and the
 * JoinPoint from state[2], returning null.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityStringInvoker extends JoinPointInvoker {

    public ActivityStringInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity.r2((SceneLiveActivity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
