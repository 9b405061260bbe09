/*
 * Closure that calls ErlangLiveGiftViewPageAdapter.getPageTitleBody with the adapter, an unboxed
 * position and the join point from state slots 0 to 2, returning its result directly.
 */
package com.rallerel.oversea.live.erlang.gift;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ViewPageAdapterPageTitleCall extends JoinPointInvoker {
    public ViewPageAdapterPageTitleCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) throws Throwable {
        return ErlangLiveGiftViewPageAdapter.getPageTitleBody((ErlangLiveGiftViewPageAdapter) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
    }
}
