/*
 * Around-advice closure that calls the void LrcView.updateImpl with the view in slot 0 and the
 * JoinPoint in slot 1, returning null to the advice.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aspectruntime.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class LrcViewUpdateInvoker extends AroundClosure {

    public LrcViewUpdateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LrcView.updateImpl((LrcView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
