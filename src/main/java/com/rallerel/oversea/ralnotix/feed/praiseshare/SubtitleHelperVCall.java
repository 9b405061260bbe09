/*
 * Closure that calls RalnotixSubtitleHelper.reportFailureTip with the helper, a String in entry 1
 * and the join point in entry 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubtitleHelperVCall extends AroundClosure {

    public SubtitleHelperVCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixSubtitleHelper.reportFailureTip((RalnotixSubtitleHelper) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

}
