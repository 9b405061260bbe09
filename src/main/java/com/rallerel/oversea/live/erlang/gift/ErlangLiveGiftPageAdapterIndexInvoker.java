package com.rallerel.oversea.live.erlang.gift;

import b80.e_2;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ErlangLiveGiftPageAdapterIndexInvoker extends AroundClosure {
    public ErlangLiveGiftPageAdapterIndexInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds the page index and passes through e_2.l before the lookup; slots 0 and 2
        // hold the adapter and the JoinPoint.
        return ErlangLiveGiftViewPageAdapter.getItemInternal((ErlangLiveGiftViewPageAdapter) state[0], e_2.l(state[1]), (JoinPoint) state[2]);
    }
}
