package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.view.MotionEvent;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Returns processTouch's result through b80.e_2.a. The View, the MotionEvent and the join point
 * are entries 1 to 3.
 */
public class DoubleClickListenerKCall extends AroundClosure {

    public DoubleClickListenerKCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return b80.e_2.a(RalnotixDoubleClickListener.processTouch((RalnotixDoubleClickListener) state[0], (View) state[1], (MotionEvent) state[2], (JoinPoint) state[3]));
    }

}
