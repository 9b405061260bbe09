/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.scheduleDelayedLayout from a saved
 * argument array.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneCallB extends JoinPointInvoker {
    
    public SceneCallB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Fragment in slot 0, JoinPoint in slot 1; a wrong type throws ClassCastException.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.scheduleDelayedLayout(
                (ErlangSceneLiveDetailFragment) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
