/*
 * Calls MGVideoPlayActivity.checkInfoType with the activity, a PlayInfoData.Info cast from slot 1,
 * and the JoinPoint from slot 2. Slot 1 must hold the nested Info type, not PlayInfoData itself.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class ActivityPlayInfoAdvice extends AdviceClosure {
    public ActivityPlayInfoAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.checkInfoType((MGVideoPlayActivity) rawArgs[0], (PlayInfoData.Info) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
