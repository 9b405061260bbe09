/*
 * Forwards a captured call to VelviVexInfoFragment.runApplyRecommendData, rebuilding its five
 * arguments in order: fragment, Module, boolean, int and join point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import aop.ArgConverter;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class ApplyRecommendDataCall extends aop.JoinPointInvoker{
    public ApplyRecommendDataCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots 2 and 3 can only hold boxed values in an Object array, so they go through
        // ArgConverter instead of a cast.
        VelviVexInfoFragment.runApplyRecommendData((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module) this.args[1], ArgConverter.booleanValue(this.args[2]), ArgConverter.intValue(this.args[3]), (org.aspectj.lang.JoinPoint) this.args[4]);
        return null;
    }
}
