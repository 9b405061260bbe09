/*
 * Forwards a captured ErlangLiveHotChatFragment, nested StarEntity and JoinPoint to
 * setActStarAdvice through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;

import org.aspectj.lang.JoinPoint;

public class HotChatStarEntityClosure extends JoinPointInvoker {
    public HotChatStarEntityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 must hold the nested ErlangStarListEntity.StarEntity type, not the list entity
        // itself.
        ErlangLiveHotChatFragment.setActStarAdvice((ErlangLiveHotChatFragment) capturedArgs[0], (ErlangStarListEntity.StarEntity) capturedArgs[1],  (JoinPoint) capturedArgs[2]);
        return null;
    }
}
