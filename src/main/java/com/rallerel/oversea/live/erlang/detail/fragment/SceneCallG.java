/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.applySkinFilters from a saved argument
 * array.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneCallG extends JoinPointInvoker {
    
    public SceneCallG(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Fragment in slot 0, JoinPoint in slot 1; run always returns null.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.applySkinFilters(
                (ErlangSceneLiveDetailFragment) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
