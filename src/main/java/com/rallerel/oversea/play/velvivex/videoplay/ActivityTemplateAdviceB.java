/*
 * Calls MGVideoPlayActivity.applyTemplateTheme with the same slot layout as applyTabTheme's
 * closure: the activity, a PlayInfoData.Template and the JoinPoint. It returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class ActivityTemplateAdviceB extends AdviceClosure {
    public ActivityTemplateAdviceB(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.applyTemplateTheme((MGVideoPlayActivity) rawArgs[0], (PlayInfoData.Template) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
