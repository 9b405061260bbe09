/*
 * Returns the result of MGVideoPlayActivity$10.joinPoint, called with the $10 instance, a
 * PlayerStatus from slot 1 and the JoinPoint from slot 2. The value is passed back unchanged.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

import app.nbplayer.PlayerStatus;

public class PlayActivityTenAdvice extends AdviceClosure {
    public PlayActivityTenAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        return MGVideoPlayActivity$10.joinPoint((MGVideoPlayActivity$10) rawArgs[0], (PlayerStatus) rawArgs[1], (JoinPoint) rawArgs[2]);
    }
}
