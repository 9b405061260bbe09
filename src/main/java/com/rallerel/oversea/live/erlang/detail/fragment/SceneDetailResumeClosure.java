/*
 * Forwards a captured ErlangSceneLiveDetailFragment and JoinPoint to setupSingleInfoTab through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneDetailResumeClosure extends JoinPointInvoker {
    public SceneDetailResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Any Throwable from setupSingleInfoTab propagates. Otherwise the method returns null.
        ErlangSceneLiveDetailFragment.setupSingleInfoTab((ErlangSceneLiveDetailFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
