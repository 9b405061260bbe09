/*
 * Forwards seven state slots to MGVideoPlayActivity.validateVideoParams. Slot 0 is the activity,
 * slot 1 becomes a boolean via ArgConverter, slots 2 to 5 are cast to String in order, and slot 6
 * is the JoinPoint. It returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ActivityFourStringAdvice extends AdviceClosure {
    public ActivityFourStringAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.validateVideoParams((MGVideoPlayActivity) rawArgs[0], ArgConverter.booleanValue(rawArgs[1]), (String) rawArgs[2], (String) rawArgs[3], (String) rawArgs[4], (String) rawArgs[5], (JoinPoint) rawArgs[6]);
        return null;
    }
}
