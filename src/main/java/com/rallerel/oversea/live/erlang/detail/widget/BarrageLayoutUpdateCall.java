package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangLiveBarrageLayout#applyWordNewsUpdate}.
 */
public class BarrageLayoutUpdateCall extends JoinPointInvoker {
    public BarrageLayoutUpdateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objects = this.state;
        // Slot 0 is the layout, slot 1 the join point; exceptions from the body propagate through
        // the throws clause.
        ErlangLiveBarrageLayout.applyWordNewsUpdate((ErlangLiveBarrageLayout) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
