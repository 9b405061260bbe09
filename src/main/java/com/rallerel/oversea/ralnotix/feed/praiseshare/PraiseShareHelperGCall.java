package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;

/**
 * Calls doubleClickPraisePoint with entry 0 as the helper and entry 1 as the join point.
 */
public class PraiseShareHelperGCall extends b80.a_2 {

    public PraiseShareHelperGCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        RalnotixPraiseShareHelper.doubleClickPraisePoint((RalnotixPraiseShareHelper) state[0], (JoinPoint) state[1]);
        return null;
    }

}
