/*
 * Calls SceneLiveActivity$7.c with the target from state[0] and the JoinPoint from state[1],
 * ignoring p and returning null.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class Activity7CInvoker extends JoinPointInvoker{

    public Activity7CInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity$7.c((SceneLiveActivity$7) state[0], (JoinPoint) state[1]);
        return null;
    }
}
