/*
 * Calls MGVideoPlayActivity$24.handlePayConfig with the $24 instance from state slot 0, a
 * PayConfigEntity from slot 1 and the JoinPoint from slot 2. It then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import com.rallerel.oversea.play.velvivex.videoplay.bean.PayConfigEntity;

import org.aspectj.lang.JoinPoint;

public class PlayActivityTwentyFourAdvice extends AdviceClosure {
    public PlayActivityTwentyFourAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity$24.handlePayConfig((MGVideoPlayActivity$24) rawArgs[0], (PayConfigEntity) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
