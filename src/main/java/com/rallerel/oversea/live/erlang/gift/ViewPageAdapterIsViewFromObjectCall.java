/*
 * Closure that calls ErlangLiveGiftViewPageAdapter.isViewFromObjectBody with the adapter, a View,
 * the page object and the join point from state slots 0 to 3, returning the boolean boxed.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.View;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ViewPageAdapterIsViewFromObjectCall extends JoinPointInvoker {
    public ViewPageAdapterIsViewFromObjectCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) {
        return ArgConverter.booleanObject(ErlangLiveGiftViewPageAdapter.isViewFromObjectBody((ErlangLiveGiftViewPageAdapter) state[0], (View) state[1], state[2], (JoinPoint) state[3]));
    }
}
