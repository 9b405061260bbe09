package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Calls dispatchDoubleClick. Entries 1 and 2 pass through Conversions.floatValue, and entry 3 is the join
 * point.
 */
public class DoubleClickInvoker extends AroundClosure {

    public DoubleClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixDoubleClickListener.dispatchDoubleClick((RalnotixDoubleClickListener) state[0], Conversions.floatValue(state[1]), Conversions.floatValue(state[2]), (JoinPoint) state[3]);
        return null;
    }

}
