package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ErlangLiveGiftPageAdapterInvoker extends AroundClosure {
    public ErlangLiveGiftPageAdapterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The count from getCountInternal goes through Conversions.intObject before it is returned; the slots hold
        // the adapter, then the JoinPoint.
        return Conversions.intObject(ErlangLiveGiftViewPageAdapter.getCountInternal((ErlangLiveGiftViewPageAdapter) state[0], (JoinPoint) state[1]));
    }
}
