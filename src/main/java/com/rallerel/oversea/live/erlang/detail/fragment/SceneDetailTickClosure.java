/*
 * Forwards a captured ErlangSceneLiveDetailFragment and JoinPoint to setupTabs through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

public class SceneDetailTickClosure extends JoinPointInvoker {
    public SceneDetailTickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The JoinPoint type is written fully qualified here, so this file needs no import for it.
        ErlangSceneLiveDetailFragment.setupTabs((ErlangSceneLiveDetailFragment) capturedArgs[0], (org.aspectj.lang.JoinPoint) capturedArgs[1]);
        return null;
    }
}
