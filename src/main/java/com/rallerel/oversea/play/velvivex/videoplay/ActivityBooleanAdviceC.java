/*
 * Forwards state to MGVideoPlayActivity.scalePlayerByOutside. It casts slot 0 to the activity,
 * turns slot 1 into a boolean through ArgConverter, and passes slot 2 as the JoinPoint. It then
 * returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ActivityBooleanAdviceC extends AdviceClosure {
    public ActivityBooleanAdviceC(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.scalePlayerByOutside((MGVideoPlayActivity) rawArgs[0], ArgConverter.booleanValue(rawArgs[1]), (JoinPoint) rawArgs[2]);
        return null;
    }
}
