/*
 * Replays a stored call to ErlangLiveHotChatFragment.handleBarrageMessage, passing a SharedMessage
 * between the fragment and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import app.beacon.SharedMessage;

public class HotChatWrappedArgCall extends JoinPointInvoker {
    
    public HotChatWrappedArgCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Three slots are read in order: fragment, SharedMessage, JoinPoint; a mismatched type
        // throws ClassCastException, and exceptions from the target pass through.
        Object[] args2 = this.state;
        ErlangLiveHotChatFragment.handleBarrageMessage(
                (ErlangLiveHotChatFragment) args2[0],
                (SharedMessage) args2[1],
                (JoinPoint) args2[2]);
        return null;
    }
}
