package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;

/**
 * Calls clearClickListener with entry 0 as the helper and entry 1 as the join point.
 */
public class SubtitleHelperTCall extends b80.a_2 {

    public SubtitleHelperTCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        RalnotixSubtitleHelper.clearClickListener((RalnotixSubtitleHelper) state[0], (JoinPoint) state[1]);
        return null;
    }

}
