/*
 * Closure that calls ErlangLiveGiftFragment.onStarListLoaded with the fragment, a raw List and the
 * join point from state slots 0 to 2, then returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import java.util.List;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftStarListLoadedCall extends JoinPointInvoker {
    public LiveGiftStarListLoadedCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) throws Throwable {
        ErlangLiveGiftFragment.onStarListLoaded((ErlangLiveGiftFragment) state[0], (List) state[1], (JoinPoint) state[2]);

        return null;
    }
}
