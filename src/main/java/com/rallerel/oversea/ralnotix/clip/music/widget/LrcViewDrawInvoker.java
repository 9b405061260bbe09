/*
 * Around-advice closure that calls LrcView.drawImpl with the view, Canvas and JoinPoint held in
 * state slots 0 to 2.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.graphics.Canvas;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewDrawInvoker extends AroundClosure {

    public LrcViewDrawInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Because run declares throws Throwable, any exception from drawImpl reaches the advice
        // unchanged.
        return Conversions.booleanObject(LrcView.drawImpl((LrcView) state[0], (Canvas) state[1], (JoinPoint) state[2]));
    }
}
