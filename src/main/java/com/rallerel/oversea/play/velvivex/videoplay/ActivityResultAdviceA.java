/*
 * Returns whatever MGVideoPlayActivity.getScrollContentBehavior produces for the activity and
 * JoinPoint in state slots 0 and 1. It passes the result through rather than returning null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityResultAdviceA extends AdviceClosure {
    public ActivityResultAdviceA(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        return MGVideoPlayActivity.getScrollContentBehavior((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
    }
}
