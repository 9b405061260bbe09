/*
 * Closure that calls ErlangLiveGiftFragment.initTabProviders with the fragment and join point from
 * state slots 0 and 1 and returns its boolean result boxed.
 */
package com.rallerel.oversea.live.erlang.gift;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftInitTabProvidersCall extends JoinPointInvoker {
    public LiveGiftInitTabProvidersCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) {
        return ArgConverter.booleanObject(ErlangLiveGiftFragment.initTabProviders((ErlangLiveGiftFragment) state[0], (JoinPoint) state[1]));
    }
}
