package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;

/**
 * Calls checkCommandWordShare. f declares Throwable, so anything it throws reaches the caller.
 */
public class PraiseShareHelperRCall extends b80.a_2 {

    public PraiseShareHelperRCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        RalnotixPraiseShareHelper.checkCommandWordShare((RalnotixPraiseShareHelper) state[0], (JoinPoint) state[1]);
        return null;
    }

}
