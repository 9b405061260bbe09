/*
 * Resumes buildFadeInAnim with a View and an AnimatorSet.Builder from state, returning the
 * target's result to the advice.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.animation.AnimatorSet;
import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#buildFadeInAnim}.
 */
public class FadeInAnimCall extends JoinPointInvoker {
    public FadeInAnimCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // Slot order is host view, animated View, builder, join point; the result comes back as an
        // Object for the caller to cast.
        return ErlangImageSwitchView.buildFadeInAnim((ErlangImageSwitchView) objects[0], (View) objects[1], (AnimatorSet.Builder) objects[2], (JoinPoint) objects[3]);
    }
}
