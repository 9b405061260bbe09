/*
 * Around-advice closure that calls the void LrcView.positionImpl, converting both slot 1 and slot
 * 2 with Conversions.l.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

import org.aspectj.lang.JoinPoint;

public class LrcViewPositionInvoker extends AroundClosure {

    public LrcViewPositionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The JoinPoint sits in slot 3, so the state array needs at least four entries, or an
        // ArrayIndexOutOfBoundsException is thrown before positionImpl runs.
        LrcView.positionImpl((LrcView) state[0], Conversions.l(state[1]), Conversions.l(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
