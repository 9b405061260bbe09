/*
 * Calls MGVideoPlayActivity.reportCvClick with four state slots: the activity, a PlayInfoData.Tab,
 * the PlayInfoData and the JoinPoint. Slot order must match those parameters, because each is cast
 * positionally.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class ActivityInfoPlayInfoAdvice extends AdviceClosure {
    public ActivityInfoPlayInfoAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.reportCvClick((MGVideoPlayActivity) rawArgs[0], (PlayInfoData.Tab) rawArgs[1], (PlayInfoData) rawArgs[2], (JoinPoint) rawArgs[3]);
        return null;
    }
}
