/*
 * Forwards the activity, a PlayInfoData.Template.Module.ReservationData and the JoinPoint from
 * state slots 0 to 2 into MGVideoPlayActivity.requestCalendarPermission. The nested reservation
 * type must sit exactly in slot 1.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class ActivityModuleAdvice extends AdviceClosure {
    public ActivityModuleAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.requestCalendarPermission((MGVideoPlayActivity) rawArgs[0], (PlayInfoData.Template.Module.ReservationData) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
