/*
 * Resumes buildScaleMaxAnim with a View and an AnimatorSet.Builder from state and returns its
 * result to the advice.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.animation.AnimatorSet;
import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#buildScaleMaxAnim}.
 */
public class ScaleMaxAnimCall extends JoinPointInvoker {
    public ScaleMaxAnimCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // Uses the same four-slot layout as the fade-in and scale-up closures: host, View,
        // builder, join point.
        return ErlangImageSwitchView.buildScaleMaxAnim((ErlangImageSwitchView) objects[0], (View) objects[1], (AnimatorSet.Builder) objects[2], (JoinPoint) objects[3]);
    }
}
