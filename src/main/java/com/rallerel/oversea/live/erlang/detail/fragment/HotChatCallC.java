/*
 * Replays a stored call to ErlangLiveHotChatFragment.setBarragePrefixType from a saved argument
 * array.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatCallC extends JoinPointInvoker {
    
    public HotChatCallC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangLiveHotChatFragment.setBarragePrefixType((ErlangLiveHotChatFragment) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
