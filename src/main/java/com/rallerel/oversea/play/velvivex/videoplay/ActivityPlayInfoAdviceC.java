/*
 * Invokes MGVideoPlayActivity.createWebTabFragments with the activity, a PlayInfoData and the
 * JoinPoint from state slots 0 to 2. run declares Throwable, so failures reach the caller
 * unchanged.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class ActivityPlayInfoAdviceC extends AdviceClosure {
    public ActivityPlayInfoAdviceC(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.createWebTabFragments((MGVideoPlayActivity) rawArgs[0], (PlayInfoData) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
