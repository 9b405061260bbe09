/*
 * Calls MGVideoPlayActivity.updateVipParams with the activity from slot 0, the PlayInfoData from
 * slot 1 and the JoinPoint from slot 2 of state. It then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class ActivityPlayInfoAdviceD extends AdviceClosure {
    public ActivityPlayInfoAdviceD(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.updateVipParams((MGVideoPlayActivity) rawArgs[0], (PlayInfoData) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
