/*
 * Around-advice closure that calls the void LrcView.seekImpl, passing slot 1 through Conversions.l
 * and slot 2 through Conversions.longValue, with the JoinPoint in slot 3.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewSeekInvoker extends AroundClosure {

    public LrcViewSeekInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LrcView.seekImpl((LrcView) state[0], Conversions.l(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
        // seekImpl returns nothing, so the advice receives null.
        return null;
    }
}
