/*
 * Closure that calls ErlangLiveGiftFragment.initGiftList with the fragment from state slot 0 and
 * the join point from slot 1, returning null.
 */
package com.rallerel.oversea.live.erlang.gift;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitDataListClosure extends JoinPointInvoker {
    public InitDataListClosure(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) {
        ErlangLiveGiftFragment.initGiftList((ErlangLiveGiftFragment) state[0], (JoinPoint) state[1]);

        return null;
    }
}
