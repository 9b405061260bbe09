/*
 * Replays a stored call to ErlangLiveHotChatFragment.hideInputIme2 and returns its result wrapped
 * as an Object by ArgConverter.box.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class HotChatBoxedValueCall extends JoinPointInvoker {
    
    public HotChatBoxedValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold the fragment and slot 1 the JoinPoint; any other type throws
        // ClassCastException.
        Object[] args2 = this.state;
        return ArgConverter.box(ErlangLiveHotChatFragment.hideInputIme2((ErlangLiveHotChatFragment) args2[0],
                (JoinPoint) args2[1]));
    }
}
