/*
 * Forwards a captured ErlangLiveInfoFragment and JoinPoint to updateInfoText through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveInfoJoinPointClosure extends JoinPointInvoker {
    public LiveInfoJoinPointClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slots 0 and 1 of capturedArgs supply the arguments, and the method returns null.
        ErlangLiveInfoFragment.updateInfoText((ErlangLiveInfoFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
