/*
 * Keeps a LiveHostFragment$3 instance, the touched View, the MotionEvent and the join point in
 * AroundClosure state. On run they go to onTouchAroundBody, whose boolean result is returned
 * boxed.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import android.view.MotionEvent;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure that invokes the woven touch handler and boxes its result.
 */
public class HostTouchAdvice extends AroundClosure {
    public HostTouchAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        return Conversions.booleanObject(LiveHostFragment$3.onTouchAroundBody((LiveHostFragment$3) state[0],
                (View) state[1], (MotionEvent) state[2], (JoinPoint) state[3]));
    }
}
