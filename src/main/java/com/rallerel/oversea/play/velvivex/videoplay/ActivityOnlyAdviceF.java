/*
 * Passes the activity in state slot 0 and the JoinPoint in slot 1 to
 * MGVideoPlayActivity.onIgnoredEvent. The closure then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceF extends AdviceClosure {
    public ActivityOnlyAdviceF(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.onIgnoredEvent((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
