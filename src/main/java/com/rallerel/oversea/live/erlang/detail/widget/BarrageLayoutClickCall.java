/*
 * Resumes handleUnreadClick with the layout, the clicked View and the join point taken from state;
 * run declares Throwable, so target exceptions reach the caller.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangLiveBarrageLayout#handleUnreadClick}.
 */
public class BarrageLayoutClickCall extends JoinPointInvoker {
    public BarrageLayoutClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The run parameter is unused; every value comes from state.
        Object[] objects = this.state;
        ErlangLiveBarrageLayout.handleUnreadClick((ErlangLiveBarrageLayout) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
