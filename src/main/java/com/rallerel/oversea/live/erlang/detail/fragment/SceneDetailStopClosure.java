/*
 * Forwards a captured ErlangSceneLiveDetailFragment and JoinPoint to hideCameraNoOp through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneDetailStopClosure extends JoinPointInvoker {
    public SceneDetailStopClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slots 0 and 1 are read, and the method returns null.
        ErlangSceneLiveDetailFragment.hideCameraNoOp((ErlangSceneLiveDetailFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
