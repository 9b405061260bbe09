/*
 * Calls SceneLiveActivity$6.c with the target from state[0] and the JoinPoint from state[1],
 * ignoring p and returning null.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class Activity6CInvoker extends JoinPointInvoker{

    public Activity6CInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity$6.c((SceneLiveActivity$6) state[0], (JoinPoint) state[1]);
        return null;
    }
}
