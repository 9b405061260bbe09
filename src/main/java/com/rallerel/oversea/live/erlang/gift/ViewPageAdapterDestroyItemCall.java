/*
 * Closure that calls ErlangLiveGiftViewPageAdapter.destroyItemBody with the adapter, the
 * container, an unboxed position, the page object and the join point from state slots 0 to 4,
 * returning null.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.ViewGroup;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ViewPageAdapterDestroyItemCall extends JoinPointInvoker {
    public ViewPageAdapterDestroyItemCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) {
        ErlangLiveGiftViewPageAdapter.destroyItemBody((ErlangLiveGiftViewPageAdapter) state[0], (ViewGroup) state[1], ArgConverter.intValue(state[2]), state[3], (JoinPoint) state[4]);

        return null;
    }
}
