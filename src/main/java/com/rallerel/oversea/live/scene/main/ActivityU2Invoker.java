/*
 * Calls SceneLiveActivity.u2 with the activity, two Strings from state[1] and state[2], and the
 * JoinPoint from state[3], returning null.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityU2Invoker extends JoinPointInvoker{

    public ActivityU2Invoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity.u2((SceneLiveActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
