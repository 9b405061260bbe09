/*
 * Resumes buildFadeOutAnim for one View and returns its result, so the advice gets the value the
 * target builds.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#buildFadeOutAnim}.
 */
public class ImageSwitchViewValueCall extends JoinPointInvoker {
    public ImageSwitchViewValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // There is no builder slot here, unlike the fade-in and scale closures; the join point
        // sits in slot 2.
        return ErlangImageSwitchView.buildFadeOutAnim((ErlangImageSwitchView) objects[0], (View) objects[1], (JoinPoint) objects[2]);
    }
}
