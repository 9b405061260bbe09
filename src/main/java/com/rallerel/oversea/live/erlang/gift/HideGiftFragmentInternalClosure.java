package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

public class HideGiftFragmentInternalClosure extends a_2 {
    public HideGiftFragmentInternalClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Reads two slots, the fragment and the JoinPoint, and always returns null.
        ErlangLiveGiftFragment.hideFragmentInternal((ErlangLiveGiftFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
