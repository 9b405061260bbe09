/*
 * Defers ErlangLiveGiftFragment.getDefaultStarId and returns its result unchanged when advice
 * calls invoke.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GetSelectStarIdClosure extends JoinPointInvoker {
    public GetSelectStarIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads only the array given to the constructor; the args passed to invoke are ignored.
        return ErlangLiveGiftFragment.getDefaultStarId((ErlangLiveGiftFragment) this.args[0], (JoinPoint) this.args[1]);
    }
}
