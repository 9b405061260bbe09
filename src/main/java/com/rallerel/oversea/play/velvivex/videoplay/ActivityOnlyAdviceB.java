/*
 * Calls MGVideoPlayActivity.showAdPreview with the activity from state slot 0 and the JoinPoint
 * from slot 1. It ignores targetAndArgs and returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceB extends AdviceClosure {
    public ActivityOnlyAdviceB(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.showAdPreview((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
