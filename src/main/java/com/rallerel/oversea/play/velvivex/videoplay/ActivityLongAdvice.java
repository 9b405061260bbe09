/*
 * Calls MGVideoPlayActivity.showHalfWebViewOnFull with the activity from slot 0, an int converted
 * from slot 1 through ArgConverter.intValue, and the JoinPoint from slot 2. It returns null
 * afterwards.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ActivityLongAdvice extends AdviceClosure {
    public ActivityLongAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.showHalfWebViewOnFull((MGVideoPlayActivity) rawArgs[0], ArgConverter.intValue(rawArgs[1]), (JoinPoint) rawArgs[2]);
        return null;
    }
}
