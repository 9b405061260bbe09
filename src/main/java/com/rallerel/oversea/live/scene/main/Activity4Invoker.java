/*
 * Calls SceneLiveActivity$4.i with the target from state[0] and the JoinPoint from state[1],
 * ignoring p and returning null.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class Activity4Invoker extends JoinPointInvoker {

    public Activity4Invoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity$4.i((SceneLiveActivity$4) state[0], (JoinPoint) state[1]);
        return null;
    }
}
