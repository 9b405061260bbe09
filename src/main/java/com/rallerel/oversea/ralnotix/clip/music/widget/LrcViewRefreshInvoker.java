/*
 * Around-advice closure that calls the void LrcView.refreshImpl with only the view and the
 * JoinPoint from a two-slot state array, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aspectruntime.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class LrcViewRefreshInvoker extends AroundClosure {

    public LrcViewRefreshInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LrcView.refreshImpl((LrcView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
