/*
 * Replays a stored call to ErlangLiveHotChatFragment.adjustMarginsForScreen from a saved argument
 * array.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatCallA extends JoinPointInvoker {
    
    public HotChatCallA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 holds the fragment and slot 1 the JoinPoint; run returns null because the target
        // yields no value.
        Object[] args2 = this.state;
        ErlangLiveHotChatFragment.adjustMarginsForScreen(
                (ErlangLiveHotChatFragment) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
