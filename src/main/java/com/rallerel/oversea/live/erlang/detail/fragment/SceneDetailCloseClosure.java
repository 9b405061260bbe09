/*
 * Forwards a captured ErlangSceneLiveDetailFragment and JoinPoint to checkFoldAdvice through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneDetailCloseClosure extends JoinPointInvoker {
    public SceneDetailCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Two slots of capturedArgs are read, and the method returns null.
        ErlangSceneLiveDetailFragment.checkFoldAdvice((ErlangSceneLiveDetailFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
