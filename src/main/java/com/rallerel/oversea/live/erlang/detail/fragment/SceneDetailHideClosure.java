/*
 * Forwards a captured ErlangSceneLiveDetailFragment and JoinPoint to postRenderActivityFold
 * through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneDetailHideClosure extends JoinPointInvoker {

    public SceneDetailHideClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 0 is the fragment and slot 1 the JoinPoint. The method returns null.
        ErlangSceneLiveDetailFragment.postRenderActivityFold((ErlangSceneLiveDetailFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
