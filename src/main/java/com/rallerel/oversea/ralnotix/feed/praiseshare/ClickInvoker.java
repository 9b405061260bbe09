/*
 * Closure whose run passes the listener in state entry 0 and the join point in entry 1 to
 * RalnotixDoubleClickListener.dispatchClick, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickInvoker extends AroundClosure {

    public ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixDoubleClickListener.dispatchClick((RalnotixDoubleClickListener) state[0], (JoinPoint) state[1]);
        return null;
    }

}
