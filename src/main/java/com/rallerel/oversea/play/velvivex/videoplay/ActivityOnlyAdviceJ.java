/*
 * Forwards the activity at state slot 0 and the JoinPoint at slot 1 to
 * MGVideoPlayActivity.handleBackPressedChain. It returns null, and errors propagate through run.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceJ extends AdviceClosure {
    public ActivityOnlyAdviceJ(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.handleBackPressedChain((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
