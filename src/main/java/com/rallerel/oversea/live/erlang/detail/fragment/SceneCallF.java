/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.switchCameraImpl from a saved argument
 * array.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneCallF extends JoinPointInvoker {
    
    public SceneCallF(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Fragment in slot 0, JoinPoint in slot 1; exceptions from the target propagate.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.switchCameraImpl((ErlangSceneLiveDetailFragment) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
