/*
 * An invoker that calls ErlangLiveHotChatFragment.reportShoutSwitch from its state array. state[0]
 * is the fragment, state[1] is a boxed boolean unboxed by ArgConverter, and state[2] is the
 * JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aspectrt.ArgConverter;
import aspectrt.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatWithArgInvoker extends JoinPointInvoker {
    public HotChatWithArgInvoker(Object[] args) {
        super(args);
    }
    @Override public Object run(Object[] args) {
        ErlangLiveHotChatFragment.reportShoutSwitch((ErlangLiveHotChatFragment) this.state[0], ArgConverter.unboxBoolean(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
