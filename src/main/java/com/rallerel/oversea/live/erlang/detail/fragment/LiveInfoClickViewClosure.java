/*
 * Forwards a captured ErlangLiveInfoFragment$1 instance, a View and a JoinPoint to the static
 * handleClick of that type.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveInfoClickViewClosure extends JoinPointInvoker {
    public LiveInfoClickViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 0 must hold the ErlangLiveInfoFragment$1 instance, not an ErlangLiveInfoFragment,
        // or the cast fails.
        ErlangLiveInfoFragment$1.handleClick((ErlangLiveInfoFragment$1) capturedArgs[0], (View) capturedArgs[1],  (JoinPoint) capturedArgs[2]);
        return null;
    }
}
