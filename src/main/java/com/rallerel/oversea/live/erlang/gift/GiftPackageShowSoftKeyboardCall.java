/*
 * Closure that calls ErlangGiftPackageFragment.showSoftKeyboard with the fragment from state slot
 * 0 and the join point from slot 1, then returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftPackageShowSoftKeyboardCall extends JoinPointInvoker {
    public GiftPackageShowSoftKeyboardCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) throws Throwable {
        ErlangGiftPackageFragment.showSoftKeyboard((ErlangGiftPackageFragment) state[0], (JoinPoint) state[1]);

        return null;
    }
}
