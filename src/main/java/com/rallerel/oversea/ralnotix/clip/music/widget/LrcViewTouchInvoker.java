/*
 * Around-advice closure, built on the org.aspectj.runtime.internal classes, that calls
 * LrcView$3.touchImpl with the instance, a MotionEvent and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.MotionEvent;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewTouchInvoker extends AroundClosure {

    public LrcViewTouchInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the inherited state field without a local copy; unlike the fling and scroll
        // closures, this run does not declare Throwable.
        return Conversions.booleanObject(LrcView$3.touchImpl((LrcView$3) state[0], (MotionEvent) state[1], (JoinPoint) state[2]));
    }
}
