/*
 * Around-advice closure that calls LrcView.lineIndexImpl with the view, a long from slot 1 and the
 * JoinPoint, then passes the result through Conversions.k.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewLineIndexInvoker extends AroundClosure {

    public LrcViewLineIndexInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args array is never read; every input comes from the constructor's state array.
        return Conversions.k(LrcView.lineIndexImpl((LrcView) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]));
    }
}
