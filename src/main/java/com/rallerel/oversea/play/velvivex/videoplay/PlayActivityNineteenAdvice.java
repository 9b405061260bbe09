/*
 * Calls MGVideoPlayActivity$19.runBody with the $19 instance from state slot 0 and the JoinPoint
 * from slot 1. Slot 0 is the $19 instance, not the activity itself.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class PlayActivityNineteenAdvice extends AdviceClosure {
    public PlayActivityNineteenAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity$19.runBody((MGVideoPlayActivity$19) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
