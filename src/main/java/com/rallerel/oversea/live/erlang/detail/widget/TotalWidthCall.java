/*
 * Resumes applyTotalWidth on an image switch view from its two-slot state array, returning null.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#applyTotalWidth}.
 */
public class TotalWidthCall extends JoinPointInvoker {
    public TotalWidthCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args given to run are not read.
        Object[] objects = this.state;
        ErlangImageSwitchView.applyTotalWidth((ErlangImageSwitchView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
