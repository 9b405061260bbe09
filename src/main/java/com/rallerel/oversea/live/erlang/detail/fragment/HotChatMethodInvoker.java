/*
 * An invoker whose run calls ErlangLiveHotChatFragment.doSwitchCamera with the fragment in
 * state[0] and the JoinPoint in state[1], then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aspectrt.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatMethodInvoker extends JoinPointInvoker {
    public HotChatMethodInvoker(Object[] args) {
        super(args);
    }
    @Override public Object run(Object[] args) {
        ErlangLiveHotChatFragment.doSwitchCamera((ErlangLiveHotChatFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
