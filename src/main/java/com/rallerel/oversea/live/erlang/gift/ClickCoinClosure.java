/*
 * Replays a coin click by calling ErlangLiveGiftFragment.onCoinClickedInternal with the stored
 * fragment and JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ClickCoinClosure extends JoinPointInvoker {
    public ClickCoinClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The args parameter of invoke is not read; both values come from the array given to the
        // constructor.
        ErlangLiveGiftFragment.onCoinClickedInternal((ErlangLiveGiftFragment) this.args[0], (JoinPoint) this.args[1]);
        // The target returns nothing, so invoke yields null.
        return null;
    }
}
