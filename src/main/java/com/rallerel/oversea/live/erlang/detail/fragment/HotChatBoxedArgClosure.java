/*
 * Forwards a captured ErlangLiveHotChatFragment, a boxed value and a JoinPoint to applyScreenState
 * through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class HotChatBoxedArgClosure extends JoinPointInvoker {
    public HotChatBoxedArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 is stored as an Object, so ArgConverter.unbox converts it before the call.
        ErlangLiveHotChatFragment.applyScreenState((ErlangLiveHotChatFragment) capturedArgs[0], ArgConverter.unbox(capturedArgs[1]), (JoinPoint) capturedArgs[2]);
        return null;
    }
}
