/*
 * Forwards a captured ErlangLiveInfoFragment, a boxed value and a JoinPoint to updateBgImage
 * through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class LiveInfoBoxedArgClosure extends JoinPointInvoker {
    public LiveInfoBoxedArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is stored as an Object, so ArgConverter.unbox converts it before updateBgImage
        // receives it.
        ErlangLiveInfoFragment.updateBgImage((ErlangLiveInfoFragment) capturedArgs[0], ArgConverter.unbox(capturedArgs[1]),  (JoinPoint) capturedArgs[2]);
        return null;
    }
}
