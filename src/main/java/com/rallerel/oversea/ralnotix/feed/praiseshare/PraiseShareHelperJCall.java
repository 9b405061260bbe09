package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls doDispraise. run declares Throwable, so anything doDispraise throws reaches the caller.
 */
public class PraiseShareHelperJCall extends AroundClosure {

    public PraiseShareHelperJCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixPraiseShareHelper.doDispraise((RalnotixPraiseShareHelper) state[0], (JoinPoint) state[1]);
        return null;
    }

}
