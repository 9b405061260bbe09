/*
 * Around-advice closure, built on the org.aspectj.runtime.internal classes, that calls
 * LrcView$3.scrollImpl with the instance, two MotionEvents, two floats and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.MotionEvent;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewScrollInvoker extends AroundClosure {

    public LrcViewScrollInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots 3 and 4 are unboxed as floats in the order scrollImpl's parameters expect, and the
        // boolean result is boxed.
        return Conversions.booleanObject(LrcView$3.scrollImpl((LrcView$3) state[0], (MotionEvent) state[1], (MotionEvent) state[2], Conversions.floatValue(state[3]), Conversions.floatValue(state[4]), (JoinPoint) state[5]));
    }
}
