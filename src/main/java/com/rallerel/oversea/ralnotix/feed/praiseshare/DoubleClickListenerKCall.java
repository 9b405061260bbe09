package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.view.MotionEvent;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Returns processTouch's result through Conversions.booleanObject. The View, the MotionEvent and the join point
 * are entries 1 to 3.
 */
public class DoubleClickListenerKCall extends AroundClosure {

    public DoubleClickListenerKCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(RalnotixDoubleClickListener.processTouch((RalnotixDoubleClickListener) state[0], (View) state[1], (MotionEvent) state[2], (JoinPoint) state[3]));
    }

}
