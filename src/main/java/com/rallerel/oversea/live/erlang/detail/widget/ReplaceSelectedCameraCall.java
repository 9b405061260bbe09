/*
 * Resumes replaceSelectedCamera on a camera view using the receiver and join point from state,
 * returning null.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangCameraView#replaceSelectedCamera}.
 */
public class ReplaceSelectedCameraCall extends JoinPointInvoker {
    public ReplaceSelectedCameraCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is unused; every value comes from state.
        Object[] objects = this.state;
        ErlangCameraView.replaceSelectedCamera((ErlangCameraView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
