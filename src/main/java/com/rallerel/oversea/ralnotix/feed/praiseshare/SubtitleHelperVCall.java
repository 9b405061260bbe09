package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;

/**
 * Calls reportFailureTip. Entry 0 is the helper, entry 1 the String, and entry 2 the join point.
 */
public class SubtitleHelperVCall extends b80.a_2 {

    public SubtitleHelperVCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        RalnotixSubtitleHelper.reportFailureTip((RalnotixSubtitleHelper) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

}
