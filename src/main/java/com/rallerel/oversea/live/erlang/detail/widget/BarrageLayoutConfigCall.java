package com.rallerel.oversea.live.erlang.detail.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangLiveBarrageLayout#applyConfigChange}.
 */
public class BarrageLayoutConfigCall extends JoinPointInvoker {
    public BarrageLayoutConfigCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // Slots are view, boolean flag, join point; Object[] holds the flag boxed, so it goes
        // through ArgConverter.
        ErlangLiveBarrageLayout.applyConfigChange((ErlangLiveBarrageLayout) objects[0], ArgConverter.toBoolean(objects[1]), (JoinPoint) objects[2]);
        return null;
    }
}
