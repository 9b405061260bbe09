/*
 * Asks VelviVexInfoFragment.runIsPlayableRecommend about the Module in slot 1, with the fragment
 * in slot 0 and the join point in slot 2.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import aop.ArgConverter;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class IsPlayableRecommendCall extends aop.JoinPointInvoker{
    public IsPlayableRecommendCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The boolean answer is wrapped by ArgConverter.booleanObject so it can travel back
        // through run's Object return.
        return ArgConverter.booleanObject(VelviVexInfoFragment.runIsPlayableRecommend((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]));
    }
}
