/*
 * Forwards a captured ErlangLiveInfoFragment and JoinPoint to hideShareLayout through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveInfoUpdateClosure extends JoinPointInvoker {
    public LiveInfoUpdateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Only the call's effect matters here, and invoke hands back null.
        ErlangLiveInfoFragment.hideShareLayout((ErlangLiveInfoFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
