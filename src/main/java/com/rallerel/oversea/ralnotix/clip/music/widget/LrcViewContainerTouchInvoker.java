/*
 * Around-advice closure that calls LrcViewContainer.handleTouchImpl with the container,
 * MotionEvent and JoinPoint from the captured state array rather than from run's args.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.MotionEvent;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewContainerTouchInvoker extends AroundClosure {

    public LrcViewContainerTouchInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean result goes through Conversions.booleanObject so that run can return it as
        // an Object.
        return Conversions.booleanObject(LrcViewContainer.handleTouchImpl((LrcViewContainer) state[0], (MotionEvent) state[1], (JoinPoint) state[2]));
    }
}
