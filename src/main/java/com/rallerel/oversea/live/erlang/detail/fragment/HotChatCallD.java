/*
 * Replays a stored call to ErlangLiveHotChatFragment.resumeBarrage from a saved argument array.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatCallD extends JoinPointInvoker {
    
    public HotChatCallD(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Fragment in slot 0, JoinPoint in slot 1; a short array throws
        // ArrayIndexOutOfBoundsException.
        Object[] args2 = this.state;
        ErlangLiveHotChatFragment.resumeBarrage((ErlangLiveHotChatFragment) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
