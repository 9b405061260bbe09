/*
 * Resumes resetImagePositions on an image switch view from its two-slot state array and returns
 * null.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#resetImagePositions}.
 */
public class ResetImagePositionsCall extends JoinPointInvoker {
    public ResetImagePositionsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be an ErlangImageSwitchView, or the cast throws ClassCastException.
        Object[] objects = this.state;
        ErlangImageSwitchView.resetImagePositions((ErlangImageSwitchView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
