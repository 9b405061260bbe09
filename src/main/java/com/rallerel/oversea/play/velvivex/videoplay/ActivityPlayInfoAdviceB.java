/*
 * Forwards the activity, the whole PlayInfoData object and the JoinPoint, from state slots 0 to 2,
 * into MGVideoPlayActivity.updateTabVisibility. It returns null afterwards.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class ActivityPlayInfoAdviceB extends AdviceClosure {
    public ActivityPlayInfoAdviceB(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.updateTabVisibility((MGVideoPlayActivity) rawArgs[0], (PlayInfoData) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
