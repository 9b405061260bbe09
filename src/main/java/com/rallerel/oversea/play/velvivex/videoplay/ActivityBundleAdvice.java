/*
 * Invokes MGVideoPlayActivity.restoreState with the activity, a Bundle and a JoinPoint taken from
 * state slots 0, 1 and 2. A wrong type in any slot throws ClassCastException.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import android.os.Bundle;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityBundleAdvice extends AdviceClosure {
    public ActivityBundleAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.restoreState((MGVideoPlayActivity) rawArgs[0], (Bundle) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
