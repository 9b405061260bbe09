/*
 * Replays MGVideoPlayActivity.onStartLoadingData from the inherited state array. Slot 0 is the
 * activity, slot 1 becomes a boolean via ArgConverter, and slot 2 is the JoinPoint. run then
 * returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ActivityBooleanAdvice extends AdviceClosure {
    public ActivityBooleanAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.onStartLoadingData((MGVideoPlayActivity) rawArgs[0], ArgConverter.booleanValue(rawArgs[1]), (JoinPoint) rawArgs[2]);
        return null;
    }
}
