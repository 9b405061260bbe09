/*
 * Calls MGVideoPlayActivity.openShareAction with the state array's activity at slot 0 and
 * JoinPoint at slot 1. Failures are rethrown, since run declares Throwable.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceH extends AdviceClosure {
    public ActivityOnlyAdviceH(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.openShareAction((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
