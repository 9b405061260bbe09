/*
 * Around-advice closure that calls the void LrcView.paintImpl with the view, Canvas and JoinPoint
 * from state, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.graphics.Canvas;

import aspectruntime.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class LrcViewPaintInvoker extends AroundClosure {

    public LrcViewPaintInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Because run declares Throwable, exceptions from paintImpl pass straight to the advice.
        LrcView.paintImpl((LrcView) state[0], (Canvas) state[1], (JoinPoint) state[2]);
        return null;
    }
}
