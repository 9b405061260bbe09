/*
 * Calls MGVideoPlayActivity.reportPlayDuration with the activity, a long produced from slot 1 by
 * ArgConverter.longValue, and the JoinPoint. Unlike the int-based siblings, this one converts to
 * long rather than int.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ActivityNumberAdvice extends AdviceClosure {
    public ActivityNumberAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.reportPlayDuration((MGVideoPlayActivity) rawArgs[0], ArgConverter.longValue(rawArgs[1]), (JoinPoint) rawArgs[2]);
        return null;
    }
}
