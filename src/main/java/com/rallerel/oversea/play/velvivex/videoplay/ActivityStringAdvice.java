/*
 * Passes the activity, a String from slot 1 and the JoinPoint from slot 2 of state to
 * MGVideoPlayActivity.onIgnoredMessage. A null String in slot 1 is cast without error.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityStringAdvice extends AdviceClosure {
    public ActivityStringAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.onIgnoredMessage((MGVideoPlayActivity) rawArgs[0], (String) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
