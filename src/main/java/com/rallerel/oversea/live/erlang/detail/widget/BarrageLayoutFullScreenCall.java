package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangLiveBarrageLayout#alignUnreadHint}.
 */
public class BarrageLayoutFullScreenCall extends JoinPointInvoker {
    public BarrageLayoutFullScreenCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // Slot 0 is the layout, slot 1 the join point; the closure's result is always null.
        ErlangLiveBarrageLayout.alignUnreadHint((ErlangLiveBarrageLayout) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
