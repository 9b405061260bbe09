/*
 * Replays a stored call to ErlangLiveHotChatFragment.hideInputAndPauseBarrage from a saved
 * argument array.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatCallE extends JoinPointInvoker {
    
    public HotChatCallE(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangLiveHotChatFragment.hideInputAndPauseBarrage((ErlangLiveHotChatFragment) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
