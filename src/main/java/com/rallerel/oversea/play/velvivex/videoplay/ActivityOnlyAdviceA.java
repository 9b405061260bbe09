/*
 * Invokes MGVideoPlayActivity.resumePlayIfNeeded with only the activity from slot 0 and the
 * JoinPoint from slot 1 of the state array, then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceA extends AdviceClosure {
    public ActivityOnlyAdviceA(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.resumePlayIfNeeded((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
