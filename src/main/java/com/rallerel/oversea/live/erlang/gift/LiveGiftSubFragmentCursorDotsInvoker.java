/*
 * Defers ErlangLiveGiftSubFragment.buildCursorDots for the stored sub-fragment and JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftSubFragmentCursorDotsInvoker extends JoinPointInvoker {
    public LiveGiftSubFragmentCursorDotsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Returns null since the target has no result.
        ErlangLiveGiftSubFragment.buildCursorDots((ErlangLiveGiftSubFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
