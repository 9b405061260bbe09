/*
 * Replays a stored call to ErlangLiveHotChatFragment.reportLikeIconClick from a saved argument
 * array.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatCallI extends JoinPointInvoker {
    
    public HotChatCallI(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the fragment and slot 1 the JoinPoint; the result is always null.
        Object[] args2 = this.state;
        ErlangLiveHotChatFragment.reportLikeIconClick((ErlangLiveHotChatFragment) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
