/*
 * Calls SceneLiveActivity.S1 with the activity from state[0], a RootFragment from state[1] and the
 * JoinPoint from state[2], then returns null.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.imgo.base.RootFragment;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityFragmentInvoker extends JoinPointInvoker{

    public ActivityFragmentInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity.S1((SceneLiveActivity) state[0], (RootFragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
