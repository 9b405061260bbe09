/*
 * Around-advice closure that calls LrcViewContainer.interceptTouchImpl with the container,
 * MotionEvent and JoinPoint taken from the state array given at construction.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.MotionEvent;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewContainerInterceptInvoker extends AroundClosure {

    public LrcViewContainerInterceptInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0, 1 and 2 must hold these three types in this order, or a cast throws
        // ClassCastException; the args parameter is not read.
        return Conversions.booleanObject(LrcViewContainer.interceptTouchImpl((LrcViewContainer) state[0], (MotionEvent) state[1], (JoinPoint) state[2]));
    }
}
