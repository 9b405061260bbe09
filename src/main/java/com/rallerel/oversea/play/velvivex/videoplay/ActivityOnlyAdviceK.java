/*
 * Calls MGVideoPlayActivity.initVipDataLoader with the activity from state slot 0 and the
 * JoinPoint from slot 1. It then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceK extends AdviceClosure {
    public ActivityOnlyAdviceK(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.initVipDataLoader((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
