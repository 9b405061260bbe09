/*
 * Forwards a captured ErlangSceneLiveDetailFragment and JoinPoint to hideCameraViewImpl through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneDetailUpdateClosure extends JoinPointInvoker {
    public SceneDetailUpdateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Two slots of capturedArgs are read, and the method returns null.
        ErlangSceneLiveDetailFragment.hideCameraViewImpl((ErlangSceneLiveDetailFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
