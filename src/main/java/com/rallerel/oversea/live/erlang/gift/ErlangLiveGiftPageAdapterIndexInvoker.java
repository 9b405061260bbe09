package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ErlangLiveGiftPageAdapterIndexInvoker extends AroundClosure {
    public ErlangLiveGiftPageAdapterIndexInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 holds the page index and passes through Conversions.intValue before the lookup; slots 0 and 2
        // hold the adapter and the JoinPoint.
        return ErlangLiveGiftViewPageAdapter.getItemInternal((ErlangLiveGiftViewPageAdapter) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }
}
