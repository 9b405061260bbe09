/*
 * Around-advice closure that calls the void LrcView.setLinesImpl with the view, a raw List and the
 * JoinPoint from state slots 0 to 2.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aspectruntime.AroundClosure;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class LrcViewLinesInvoker extends AroundClosure {

    public LrcViewLinesInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The raw List cast checks only that slot 1 is a List, not its elements.
        LrcView.setLinesImpl((LrcView) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
