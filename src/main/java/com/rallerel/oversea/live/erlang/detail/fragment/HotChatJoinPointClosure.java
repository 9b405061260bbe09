/*
 * Forwards a captured ErlangLiveHotChatFragment and JoinPoint to hideShareIconIfHidden through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatJoinPointClosure extends JoinPointInvoker {
    public HotChatJoinPointClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Only two slots are read: the fragment at index 0 and the JoinPoint at index 1.
        ErlangLiveHotChatFragment.hideShareIconIfHidden((ErlangLiveHotChatFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
