package com.rallerel.oversea.live.erlang.detail.widget;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutCleanCall extends JoinPointInvoker {
    public BarrageLayoutCleanCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order is the layout, then the join point.
        ErlangLiveBarrageLayout.clearMessages((ErlangLiveBarrageLayout) state[0], (JoinPoint) state[1]);
        return null;
    }
}
