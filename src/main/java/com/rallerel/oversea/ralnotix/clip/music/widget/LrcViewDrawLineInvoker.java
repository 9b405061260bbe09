/*
 * Around-advice closure that calls the void LrcView.drawLineImpl, unpacking the view, Canvas,
 * StaticLayout, a float and the JoinPoint from five state slots.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.graphics.Canvas;
import android.text.StaticLayout;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewDrawLineInvoker extends AroundClosure {

    public LrcViewDrawLineInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 3 holds the float as an Object, and Conversions.floatValue turns it back into a
        // primitive.
        LrcView.drawLineImpl((LrcView) state[0], (Canvas) state[1], (StaticLayout) state[2], Conversions.floatValue(state[3]), (JoinPoint) state[4]);
        // The target returns nothing, so run returns null.
        return null;
    }
}
