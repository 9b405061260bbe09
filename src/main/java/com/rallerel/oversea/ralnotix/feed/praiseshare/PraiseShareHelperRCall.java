package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls checkCommandWordShare. run declares Throwable, so anything it throws reaches the caller.
 */
public class PraiseShareHelperRCall extends AroundClosure {

    public PraiseShareHelperRCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixPraiseShareHelper.checkCommandWordShare((RalnotixPraiseShareHelper) state[0], (JoinPoint) state[1]);
        return null;
    }

}
