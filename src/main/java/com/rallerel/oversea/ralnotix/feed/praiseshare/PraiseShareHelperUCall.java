package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;

/**
 * Calls doPraise. f declares Throwable, so anything doPraise throws reaches the caller.
 */
public class PraiseShareHelperUCall extends b80.a_2 {

    public PraiseShareHelperUCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        RalnotixPraiseShareHelper.doPraise((RalnotixPraiseShareHelper) state[0], (JoinPoint) state[1]);
        return null;
    }

}
