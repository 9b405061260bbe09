/*
 * Closure that calls ErlangGiftPackageFragment.increaseCount with the fragment from state slot 0
 * and the join point from slot 1, then returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftPackageIncreaseCountCall extends JoinPointInvoker {
    public GiftPackageIncreaseCountCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) {
        ErlangGiftPackageFragment.increaseCount((ErlangGiftPackageFragment) state[0], (JoinPoint) state[1]);

        return null;
    }
}
