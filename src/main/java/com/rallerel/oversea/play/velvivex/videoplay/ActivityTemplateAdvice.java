/*
 * Invokes MGVideoPlayActivity.applyTabTheme with the activity, a PlayInfoData.Template cast from
 * slot 1, and the JoinPoint from slot 2. It returns null and lets Throwables propagate.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class ActivityTemplateAdvice extends AdviceClosure {
    public ActivityTemplateAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.applyTabTheme((MGVideoPlayActivity) rawArgs[0], (PlayInfoData.Template) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
