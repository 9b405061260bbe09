/*
 * Forwards a captured ErlangLiveHotChatFragment, ErlangLiveSourceEntity and JoinPoint to
 * callbackLiveSourceAdvice through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

import org.aspectj.lang.JoinPoint;

public class HotChatSourceEntityClosure extends JoinPointInvoker {
    public HotChatSourceEntityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is cast to ErlangLiveSourceEntity, and a null in that slot passes the cast
        // unchanged.
        ErlangLiveHotChatFragment.callbackLiveSourceAdvice((ErlangLiveHotChatFragment) capturedArgs[0], (ErlangLiveSourceEntity) capturedArgs[1],  (JoinPoint) capturedArgs[2]);
        return null;
    }
}
