/*
 * Resumes applyBarragePrefix on a barrage layout with the String in slot 1 of state, returning
 * null since the target has no result.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangLiveBarrageLayout#applyBarragePrefix}.
 */
public class BarrageLayoutStringCall extends JoinPointInvoker {
    public BarrageLayoutStringCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A null in slot 1 is cast without error and reaches the target as a null String.
        Object[] objects = this.state;
        ErlangLiveBarrageLayout.applyBarragePrefix((ErlangLiveBarrageLayout) objects[0], (String) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
