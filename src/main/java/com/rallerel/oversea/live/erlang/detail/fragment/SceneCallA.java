/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.updatePagerMargins from a saved argument
 * array.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneCallA extends JoinPointInvoker {
    
    public SceneCallA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Fragment in slot 0, JoinPoint in slot 1; a wrong type throws ClassCastException.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.updatePagerMargins(
                (ErlangSceneLiveDetailFragment) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
