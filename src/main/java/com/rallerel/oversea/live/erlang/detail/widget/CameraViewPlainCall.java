/*
 * Resumes resetSwitchAnimator on a camera view from the two-slot state array; exceptions from it
 * propagate out of run.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangCameraView#resetSwitchAnimator}.
 */
public class CameraViewPlainCall extends JoinPointInvoker {
    public CameraViewPlainCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 is the view and slot 1 the join point; run's argument is unused.
        Object[] objects = this.state;
        ErlangCameraView.resetSwitchAnimator((ErlangCameraView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
