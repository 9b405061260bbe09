/*
 * Around-advice closure that calls the void LrcView.setTimeImpl, unboxing the long in slot 1 with
 * Conversions.longValue and passing the view and JoinPoint from slots 0 and 2.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewTimeSetInvoker extends AroundClosure {

    public LrcViewTimeSetInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LrcView.setTimeImpl((LrcView) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
