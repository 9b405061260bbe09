/*
 * Around-closure for a touch callback that unpacks a ControlLayer$41 listener, the View, the
 * MotionEvent and a JoinPoint from state slots 0 to 3. It calls onTouchBody and boxes its boolean
 * result with Conversions, because run must return an Object.
 */
package com.rallerel.player.control;

import android.view.MotionEvent;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControlLayerTouchClosure extends AroundClosure {
    public ControlLayerTouchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer$41 listener = (ControlLayer$41) this.state[0];
        View view = (View) this.state[1];
        MotionEvent motionEvent = (MotionEvent) this.state[2];
        return Conversions.booleanObject(ControlLayer$41.onTouchBody(listener, view, motionEvent,
                (JoinPoint) this.state[3]));
    }
}
