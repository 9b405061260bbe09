/*
 * Around-advice closure that calls LrcView.touchEventImpl with the view, MotionEvent and JoinPoint
 * from state slots 0 to 2.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.MotionEvent;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewTouchEventInvoker extends AroundClosure {

    public LrcViewTouchEventInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args array passed to run is ignored, and the boolean result is wrapped by
        // Conversions.booleanObject.
        return Conversions.booleanObject(LrcView.touchEventImpl((LrcView) state[0], (MotionEvent) state[1], (JoinPoint) state[2]));
    }
}
