/*
 * Re-invokes VelviVexInfoFragment.runRefreshModuleItem with the fragment in slot 0, the
 * PlayInfoData.Template.Module in slot 1 and the AspectJ join point in slot 2, then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class RefreshModuleItemCall extends aop.JoinPointInvoker{
    public RefreshModuleItemCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runRefreshModuleItem((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
