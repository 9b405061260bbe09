package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;

/**
 * Calls bindClickListener with entry 0 as the helper and entry 1 as the join point.
 */
public class SubtitleHelperMCall extends b80.a_2 {

    public SubtitleHelperMCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        RalnotixSubtitleHelper.bindClickListener((RalnotixSubtitleHelper) state[0], (JoinPoint) state[1]);
        return null;
    }

}
