/*
 * Forwards a captured ErlangSceneLiveDetailFragment and JoinPoint to clearViewPagerListeners
 * through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneDetailJoinPointClosure extends JoinPointInvoker {
    public SceneDetailJoinPointClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Arguments come from capturedArgs, not from the invoke parameter, and the method returns
        // null.
        ErlangSceneLiveDetailFragment.clearViewPagerListeners((ErlangSceneLiveDetailFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
