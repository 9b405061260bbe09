/*
 * Resumes startAnimation on an image switch view using the state slots; any exception it throws
 * propagates out of run.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#startAnimation}.
 */
public class StartAnimationCall extends JoinPointInvoker {
    public StartAnimationCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 is the view and slot 1 the join point.
        Object[] objects = this.state;
        ErlangImageSwitchView.startAnimation((ErlangImageSwitchView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
