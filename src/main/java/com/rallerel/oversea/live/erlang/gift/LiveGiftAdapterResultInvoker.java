/*
 * Defers ErlangLiveGiftAdapter.createMessenger and returns the object it creates as the result of
 * invoke.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftAdapterResultInvoker extends JoinPointInvoker {
    public LiveGiftAdapterResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The return value is passed back without conversion.
        return ErlangLiveGiftAdapter.createMessenger((ErlangLiveGiftAdapter) this.args[0], (JoinPoint) this.args[1]);
    }
}
