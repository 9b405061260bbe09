package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;

/**
 * Calls doDispraise. f declares Throwable, so anything doDispraise throws reaches the caller.
 */
public class PraiseShareHelperJCall extends b80.a_2 {

    public PraiseShareHelperJCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        RalnotixPraiseShareHelper.doDispraise((RalnotixPraiseShareHelper) state[0], (JoinPoint) state[1]);
        return null;
    }

}
