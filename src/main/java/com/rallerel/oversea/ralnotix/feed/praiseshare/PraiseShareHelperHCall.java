package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Calls updatePraiseIconPoint. Entry 1 passes through Conversions.booleanValue first, and entry 2 is the join
 * point.
 */
public class PraiseShareHelperHCall extends AroundClosure {

    public PraiseShareHelperHCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPraiseShareHelper.updatePraiseIconPoint((RalnotixPraiseShareHelper) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }

}
