/*
 * Closure that calls ErlangLiveGiftFragment.onVisibilityChangedInternal with the fragment, an
 * unboxed boolean and the join point from state slots 0 to 2, then returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class OnVisibleChangedClosure extends JoinPointInvoker {
    public OnVisibleChangedClosure(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) throws Throwable {
        ErlangLiveGiftFragment.onVisibilityChangedInternal((ErlangLiveGiftFragment) state[0], ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);

        return null;
    }
}
