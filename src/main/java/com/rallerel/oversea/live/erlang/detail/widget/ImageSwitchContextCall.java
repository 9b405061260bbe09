/*
 * Resumes initAttrsBody on an image switch view with the Context and AttributeSet stored in state,
 * so attribute setup runs through the advice.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#initAttrsBody}.
 */
public class ImageSwitchContextCall extends JoinPointInvoker {
    public ImageSwitchContextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // A null AttributeSet in slot 2 passes through the cast unchanged to the target.
        ErlangImageSwitchView.initAttrsBody((ErlangImageSwitchView) objects[0], (Context) objects[1], (AttributeSet) objects[2], (JoinPoint) objects[3]);
        return null;
    }
}
