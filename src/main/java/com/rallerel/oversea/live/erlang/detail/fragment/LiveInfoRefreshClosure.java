/*
 * Forwards a captured ErlangLiveInfoFragment and JoinPoint to hidePosterViews through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveInfoRefreshClosure extends JoinPointInvoker {
    public LiveInfoRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 0 holds the fragment and slot 1 the JoinPoint. The method returns null.
        ErlangLiveInfoFragment.hidePosterViews((ErlangLiveInfoFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
