/*
 * Closure that calls ErlangGiftPackageFragment.handleClick with the fragment, the clicked View and
 * the join point from state slots 0 to 2, then returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.View;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftPackageHandleClickCall extends JoinPointInvoker {
    public GiftPackageHandleClickCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) throws Throwable {
        ErlangGiftPackageFragment.handleClick((ErlangGiftPackageFragment) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
