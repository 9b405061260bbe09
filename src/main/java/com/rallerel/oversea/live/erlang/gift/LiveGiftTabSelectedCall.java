/*
 * Closure that calls ErlangLiveGiftFragment.onTabSelected with the fragment, an unboxed boolean,
 * an unboxed int and the join point from state slots 0 to 3, returning null.
 */
package com.rallerel.oversea.live.erlang.gift;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftTabSelectedCall extends JoinPointInvoker {
    public LiveGiftTabSelectedCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) throws Throwable {
        ErlangLiveGiftFragment.onTabSelected((ErlangLiveGiftFragment) state[0], ArgConverter.booleanValue(state[1]), ArgConverter.intValue(state[2]), (JoinPoint) state[3]);

        return null;
    }
}
