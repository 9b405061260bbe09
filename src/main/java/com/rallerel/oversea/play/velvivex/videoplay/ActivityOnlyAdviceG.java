/*
 * Invokes MGVideoPlayActivity.openShareNoAd with the activity from state slot 0 and the JoinPoint
 * from slot 1. Throwables from the call propagate through run.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceG extends AdviceClosure {
    public ActivityOnlyAdviceG(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.openShareNoAd((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
