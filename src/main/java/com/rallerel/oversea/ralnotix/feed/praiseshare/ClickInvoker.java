package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;

/**
 * Calls dispatchClick with entry 0 as the listener and entry 1 as the join point.
 */
public class ClickInvoker extends b80.a_2 {

    public ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        RalnotixDoubleClickListener.dispatchClick((RalnotixDoubleClickListener) state[0], (JoinPoint) state[1]);
        return null;
    }

}
