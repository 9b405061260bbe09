package com.rallerel.oversea.live.erlang.detail.widget;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutChangeBarrageCall extends JoinPointInvoker {
    public BarrageLayoutChangeBarrageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The run argument is ignored. Values come from the array captured in the constructor.
        // State order is the layout, the boxed boolean flag, then the join point.
        ErlangLiveBarrageLayout.setAutoScroll((ErlangLiveBarrageLayout) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
