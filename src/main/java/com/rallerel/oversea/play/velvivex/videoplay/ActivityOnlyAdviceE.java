/*
 * Calls MGVideoPlayActivity.reportPlayAuth using the activity from state slot 0 and the JoinPoint
 * from slot 1. run declares Throwable and returns null after the call.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceE extends AdviceClosure {
    public ActivityOnlyAdviceE(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.reportPlayAuth((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
