/*
 * Calls MGVideoPlayActivity$16.joinPoint with the $16 instance from slot 0, an int converted from
 * slot 1 by ArgConverter.intValue, and the JoinPoint from slot 2. It returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class PlayActivitySixteenAdvice extends AdviceClosure {
    public PlayActivitySixteenAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity$16.joinPoint((MGVideoPlayActivity$16) rawArgs[0], ArgConverter.intValue(rawArgs[1]), (JoinPoint) rawArgs[2]);
        return null;
    }
}
