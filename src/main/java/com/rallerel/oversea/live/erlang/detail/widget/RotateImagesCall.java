/*
 * Resumes rotateImages on an image switch view with the receiver and join point from state.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#rotateImages}.
 */
public class RotateImagesCall extends JoinPointInvoker {
    public RotateImagesCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is ignored, and nothing is returned.
        Object[] objects = this.state;
        ErlangImageSwitchView.rotateImages((ErlangImageSwitchView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
