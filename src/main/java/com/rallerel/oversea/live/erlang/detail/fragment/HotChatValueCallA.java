/*
 * Replays a stored call to ErlangLiveHotChatFragment.getInputLayoutView and returns its object
 * result directly, with no boxing.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatValueCallA extends JoinPointInvoker {
    
    public HotChatValueCallA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Fragment in slot 0, JoinPoint in slot 1; the target's return value becomes run's result.
        Object[] args2 = this.state;
        return ErlangLiveHotChatFragment.getInputLayoutView(
                (ErlangLiveHotChatFragment) args2[0],
                (JoinPoint) args2[1]);
    }
}
