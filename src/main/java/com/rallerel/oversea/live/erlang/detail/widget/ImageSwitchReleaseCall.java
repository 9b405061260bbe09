/*
 * Resumes release on an image switch view from the two-slot state array and returns null.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#release}.
 */
public class ImageSwitchReleaseCall extends JoinPointInvoker {
    public ImageSwitchReleaseCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only state is read; the args passed into run are ignored.
        Object[] objects = this.state;
        ErlangImageSwitchView.release((ErlangImageSwitchView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
