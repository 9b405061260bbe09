/*
 * Resumes bindDirectorState on a camera view from the two-slot state array, passing the join point
 * last and returning null.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangCameraView#bindDirectorState}.
 */
public class BindDirectorStateCall extends JoinPointInvoker {
    public BindDirectorStateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Values come only from state; the run argument is not read.
        Object[] objects = this.state;
        ErlangCameraView.bindDirectorState((ErlangCameraView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
