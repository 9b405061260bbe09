package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

public class ErlangLiveGiftFragmentInvoker extends a_2 {
    public ErlangLiveGiftFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Only two slots are read: the fragment at 0 and the JoinPoint at 1.
        ErlangLiveGiftFragment.sendHideMessage((ErlangLiveGiftFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
