/*
 * Calls MGVideoPlayActivity.resumeOnWindowFocus with values from state: the activity at 0, a
 * boolean at 1 converted by ArgConverter, and the JoinPoint at 2. The targetAndArgs parameter is
 * not consulted.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ActivityBooleanAdviceB extends AdviceClosure {
    public ActivityBooleanAdviceB(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.resumeOnWindowFocus((MGVideoPlayActivity) rawArgs[0], ArgConverter.booleanValue(rawArgs[1]), (JoinPoint) rawArgs[2]);
        return null;
    }
}
