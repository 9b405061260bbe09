/*
 * Around-advice closure that calls LrcView.offsetImpl, converting slot 1 with Conversions.l and
 * returning the result after passing it through Conversions.i.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewOffsetInvoker extends AroundClosure {

    public LrcViewOffsetInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must hold the LrcView and slot 2 the JoinPoint.
        return Conversions.i(LrcView.offsetImpl((LrcView) state[0], Conversions.l(state[1]), (JoinPoint) state[2]));
    }
}
