/*
 * Defers ErlangLiveGiftAdapter.observeMessenger for the stored adapter and JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftAdapterInvoker extends JoinPointInvoker {
    public LiveGiftAdapterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Null is returned afterwards since the target has no result.
        ErlangLiveGiftAdapter.observeMessenger((ErlangLiveGiftAdapter) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
