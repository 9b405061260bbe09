/*
 * run ignores the array passed to it and reads the one held in state since construction. It casts
 * slot 0 to NBDoubleTapSeekView$3, slot 1 to ValueAnimator and slot 2 to JoinPoint, then returns
 * null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.animation.ValueAnimator;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven animation-update body of NBDoubleTapSeekView$3
public class DoubleTapSeek3Invoker extends AroundClosure {
    public DoubleTapSeek3Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args0 = state;
        NBDoubleTapSeekView$3.applyAlpha((NBDoubleTapSeekView$3) args0[0], (ValueAnimator) args0[1], (JoinPoint) args0[2]);
        return null;
    }
}
