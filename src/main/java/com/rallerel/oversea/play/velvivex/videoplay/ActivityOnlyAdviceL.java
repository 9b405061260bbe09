/*
 * Invokes MGVideoPlayActivity.initPagerAndIndicator with the activity and JoinPoint taken from
 * state slots 0 and 1. It returns null afterwards.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceL extends AdviceClosure {
    public ActivityOnlyAdviceL(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.initPagerAndIndicator((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
