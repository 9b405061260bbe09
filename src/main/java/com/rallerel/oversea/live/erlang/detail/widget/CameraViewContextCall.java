/*
 * Resumes initViews on a camera view with the Context held in slot 1 of state, so view setup runs
 * through the join point.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.content.Context;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangCameraView#initViews}.
 */
public class CameraViewContextCall extends JoinPointInvoker {
    public CameraViewContextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order is receiver, Context, join point.
        Object[] objects = this.state;
        ErlangCameraView.initViews((ErlangCameraView) objects[0], (Context) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
