package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls doPraise. run declares Throwable, so anything doPraise throws reaches the caller.
 */
public class PraiseShareHelperUCall extends AroundClosure {

    public PraiseShareHelperUCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixPraiseShareHelper.doPraise((RalnotixPraiseShareHelper) state[0], (JoinPoint) state[1]);
        return null;
    }

}
