/*
 * Resumes buildScaleUpAnim with the View and AnimatorSet.Builder stored in state, returning the
 * target's result as an Object.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.animation.AnimatorSet;
import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#buildScaleUpAnim}.
 */
public class ScaleUpAnimCall extends JoinPointInvoker {
    public ScaleUpAnimCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // The casts throw ClassCastException if the slots are out of order.
        return ErlangImageSwitchView.buildScaleUpAnim((ErlangImageSwitchView) objects[0], (View) objects[1], (AnimatorSet.Builder) objects[2], (JoinPoint) objects[3]);
    }
}
