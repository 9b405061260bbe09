/*
 * Forwards a captured ErlangLiveHotChatFragment, String and JoinPoint to refreshLikeIcon through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatStringClosure extends JoinPointInvoker {
    public HotChatStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The method returns null, and the slot order must match the casts.
        ErlangLiveHotChatFragment.refreshLikeIcon((ErlangLiveHotChatFragment) capturedArgs[0], (String) capturedArgs[1],  (JoinPoint) capturedArgs[2]);
        return null;
    }
}
