/*
 * Defers ErlangLiveGiftFragment.showFragmentInternal for the stored fragment and JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ShowGiftFragmentClosure extends JoinPointInvoker {
    public ShowGiftFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Only the constructor array is read; the invoke parameter is ignored.
        ErlangLiveGiftFragment.showFragmentInternal((ErlangLiveGiftFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
