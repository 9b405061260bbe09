/*
 * Replays ErlangLiveGiftFragment.observeViewModel for the stored fragment when the advice
 * proceeds.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitViewModelClosure extends JoinPointInvoker {
    public InitViewModelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The fragment cast is evaluated first, so a wrong object in slot 0 fails before the
        // target is reached.
        ErlangLiveGiftFragment.observeViewModel((ErlangLiveGiftFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
