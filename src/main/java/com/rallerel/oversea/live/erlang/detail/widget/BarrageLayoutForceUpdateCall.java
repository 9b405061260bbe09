package com.rallerel.oversea.live.erlang.detail.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangLiveBarrageLayout#applyForceUpdate}.
 */
public class BarrageLayoutForceUpdateCall extends JoinPointInvoker {
    public BarrageLayoutForceUpdateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // Slot 1 holds the boolean boxed, so it goes through ArgConverter; slots 0 and 2 are
        // layout and join point.
        ErlangLiveBarrageLayout.applyForceUpdate((ErlangLiveBarrageLayout) objects[0], ArgConverter.toBoolean(objects[1]), (JoinPoint) objects[2]);
        return null;
    }
}
