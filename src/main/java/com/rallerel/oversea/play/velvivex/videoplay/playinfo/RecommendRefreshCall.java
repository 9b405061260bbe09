/*
 * Re-invokes VelviVexInfoFragment.runRecommendRefresh, casting slot 0 to the fragment, slot 1 to a
 * PlayInfoData.Template.Module and slot 2 to the join point; run declares Throwable, so the
 * target's exceptions propagate.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class RecommendRefreshCall extends aop.JoinPointInvoker{
    public RecommendRefreshCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VelviVexInfoFragment.runRecommendRefresh((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
