/*
 * Forwards five state slots to MGVideoPlayActivity$16.runWithArgs. Slot 0 is the $16 instance,
 * slots 1 and 3 become ints and slot 2 a float through ArgConverter, and slot 4 is the JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class PlayActivitySixteenAdviceB extends AdviceClosure {
    public PlayActivitySixteenAdviceB(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity$16.runWithArgs((MGVideoPlayActivity$16) rawArgs[0], ArgConverter.intValue(rawArgs[1]), ArgConverter.floatValue(rawArgs[2]), ArgConverter.intValue(rawArgs[3]), (JoinPoint) rawArgs[4]);
        return null;
    }
}
