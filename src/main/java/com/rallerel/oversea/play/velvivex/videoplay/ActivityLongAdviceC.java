/*
 * Invokes MGVideoPlayActivity.onAuthStateChanged with the activity, an int taken from slot 1
 * through ArgConverter.intValue, and the JoinPoint from slot 2 of state. It then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ActivityLongAdviceC extends AdviceClosure {
    public ActivityLongAdviceC(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.onAuthStateChanged((MGVideoPlayActivity) rawArgs[0], ArgConverter.intValue(rawArgs[1]), (JoinPoint) rawArgs[2]);
        return null;
    }
}
