/*
 * Forwards a captured ErlangLiveInfoFragment and JoinPoint to buildShareViews through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveInfoLoadClosure extends JoinPointInvoker {
    public LiveInfoLoadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Any Throwable from buildShareViews reaches the caller of invoke uncaught.
        ErlangLiveInfoFragment.buildShareViews((ErlangLiveInfoFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
