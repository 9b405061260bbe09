/*
 * Closure that calls ErlangLiveGiftViewPageAdapter.instantiateItemBody with the adapter, the
 * container, an unboxed position and the join point from state slots 0 to 3, returning its result
 * unchanged.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.ViewGroup;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ViewPageAdapterInstantiateItemCall extends JoinPointInvoker {
    public ViewPageAdapterInstantiateItemCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) throws Throwable {
        return ErlangLiveGiftViewPageAdapter.instantiateItemBody((ErlangLiveGiftViewPageAdapter) state[0], (ViewGroup) state[1], ArgConverter.intValue(state[2]), (JoinPoint) state[3]);
    }
}
