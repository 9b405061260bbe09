/*
 * Resumes showCameraRecycler on a camera view from the two-slot state array, returning null.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangCameraView#showCameraRecycler}.
 */
public class ShowCameraRecyclerCall extends JoinPointInvoker {
    public ShowCameraRecyclerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Values come only from state; run's argument is unused.
        Object[] objects = this.state;
        ErlangCameraView.showCameraRecycler((ErlangCameraView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
