package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;

/**
 * Calls dispatchDoubleClick. Entries 1 and 2 pass through b80.e_2.j, and entry 3 is the join
 * point.
 */
public class DoubleClickInvoker extends b80.a_2 {

    public DoubleClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        RalnotixDoubleClickListener.dispatchDoubleClick((RalnotixDoubleClickListener) state[0], b80.e_2.j(state[1]), b80.e_2.j(state[2]), (JoinPoint) state[3]);
        return null;
    }

}
