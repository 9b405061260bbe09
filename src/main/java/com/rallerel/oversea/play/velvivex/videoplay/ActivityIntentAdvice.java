/*
 * Passes the activity, an Intent and the JoinPoint from state slots 0, 1 and 2 into
 * MGVideoPlayActivity.onIgnoredIntent. The closure then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import android.content.Intent;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityIntentAdvice extends AdviceClosure {
    public ActivityIntentAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.onIgnoredIntent((MGVideoPlayActivity) rawArgs[0], (Intent) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
