/*
 * Resumes collectCameraImages and returns its result from run, so the advice receives the value
 * the target built.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangCameraView#collectCameraImages}.
 */
public class CameraViewValueCall extends JoinPointInvoker {
    public CameraViewValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // Unlike the void closures, this returns the target's result as an Object instead of null.
        return ErlangCameraView.collectCameraImages((ErlangCameraView) objects[0], (JoinPoint) objects[1]);
    }
}
