/*
 * Invoker that calls ErlangLiveBarrageLayout.bindViews: run ignores its argument, casts the first
 * three entries of the inherited state array to layout, view group and join point, and returns
 * null.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.view.ViewGroup;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutInitDataCall extends JoinPointInvoker {
    public BarrageLayoutInitDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ErlangLiveBarrageLayout.bindViews((ErlangLiveBarrageLayout) state[0], (ViewGroup) state[1], (JoinPoint) state[2]);
        return null;
    }
}
