/*
 * Calls MGVideoPlayActivity.isCurrentVideoEqual with the activity, a String and the JoinPoint from
 * state slots 0 to 2. It returns the boolean result boxed by ArgConverter.booleanObject instead of
 * null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ActivityStringResultAdvice extends AdviceClosure {
    public ActivityStringResultAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        return ArgConverter.booleanObject(MGVideoPlayActivity.isCurrentVideoEqual((MGVideoPlayActivity) rawArgs[0], (String) rawArgs[1], (JoinPoint) rawArgs[2]));
    }
}
