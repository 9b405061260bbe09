/*
 * Calls ErlangSceneLiveDetailFragment.getInputLayoutImpl with a captured fragment and JoinPoint
 * and returns its result.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneDetailResultClosure extends JoinPointInvoker {
    public SceneDetailResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The result is returned as is, with no ArgConverter wrapping.
        return ErlangSceneLiveDetailFragment.getInputLayoutImpl((ErlangSceneLiveDetailFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
    }
}
