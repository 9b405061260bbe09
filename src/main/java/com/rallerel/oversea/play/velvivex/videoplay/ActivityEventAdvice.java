/*
 * Calls MGVideoPlayActivity.onPlayInfoLoaded with the activity, a Response and the JoinPoint from
 * state slots 0 to 2. run declares Throwable so that failures from that call propagate unchanged.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import app.model2.Response;

import org.aspectj.lang.JoinPoint;

public class ActivityEventAdvice extends AdviceClosure {
    public ActivityEventAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.onPlayInfoLoaded((MGVideoPlayActivity) rawArgs[0], (Response) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
