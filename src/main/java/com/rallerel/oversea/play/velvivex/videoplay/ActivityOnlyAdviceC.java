/*
 * Forwards the activity and JoinPoint, held in state slots 0 and 1, to
 * MGVideoPlayActivity.loadPayConfig. The closure then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceC extends AdviceClosure {
    public ActivityOnlyAdviceC(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.loadPayConfig((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
