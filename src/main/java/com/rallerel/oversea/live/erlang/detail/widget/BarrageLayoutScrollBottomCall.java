package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangLiveBarrageLayout#postScrollToLatest}.
 */
public class BarrageLayoutScrollBottomCall extends JoinPointInvoker {
    public BarrageLayoutScrollBottomCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // Slot 0 is the layout, slot 1 the join point; this closure never returns a value.
        ErlangLiveBarrageLayout.postScrollToLatest((ErlangLiveBarrageLayout) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
