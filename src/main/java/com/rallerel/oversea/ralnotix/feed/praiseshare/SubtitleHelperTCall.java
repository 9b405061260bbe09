/*
 * Closure that calls RalnotixSubtitleHelper.clearClickListener with the helper in state entry 0
 * and the join point in entry 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubtitleHelperTCall extends AroundClosure {

    public SubtitleHelperTCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixSubtitleHelper.clearClickListener((RalnotixSubtitleHelper) state[0], (JoinPoint) state[1]);
        return null;
    }

}
