/*
 * Re-invokes VelviVexInfoFragment.runUpdateMusicInfo with the fragment in slot 0, the
 * PlayInfoData.Template.Module in slot 1 and the join point in slot 2, then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class UpdateMusicInfoCall extends aop.JoinPointInvoker{
    public UpdateMusicInfoCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runUpdateMusicInfo((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
